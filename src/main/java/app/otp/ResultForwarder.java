/*
 * Passes errors to the OtpResultCallback it wraps; the field is typed as ServiceHolder.Callback,
 * and deliver casts it back.
 */
package app.otp;

import callbacks.OtpResultCallback;
import app.auth.Result;

public final class ResultForwarder implements ListenerHolder.ResultListener {

    public final ServiceHolder.Callback callback;

    public ResultForwarder(final OtpResultCallback outerCallback) {
        this.callback = outerCallback;
    }

    public final void deliver(Result.Error error) {
        ((OtpResultCallback) callback).onResult(error);
    }
}
