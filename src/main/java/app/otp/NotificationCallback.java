/*
 * Handles the asynchronous Retrofit reply to the notification request and turns it into a Result
 * for the outer callback. Both paths end in the OtpResultCallback held by the ResultForwarder
 * given to the constructor. A success with a body goes to that callback directly as a
 * Result.Success of the body's getD() value. Every other outcome goes through
 * ResultForwarder.deliver as a Result.Error wrapping an IOException.
 */
package app.otp;

import callbacks.OtpResultCallback;
import com.lordafen.authenticator.ui.notifications.WebServiceResultNotification;

import java.io.IOException;

import app.auth.Result;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.DebugLog;

public final class NotificationCallback implements Callback<WebServiceResultNotification> {

    /**
     * Declared as the marker interface, but the constructor only accepts a ResultForwarder, so the
     * casts in both methods always succeed.
     */
    public final ListenerHolder.ResultListener listener;

    public NotificationCallback(final ResultForwarder listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(
            final Call<WebServiceResultNotification> call,
            final Response<WebServiceResultNotification> response) {
        DebugLog.printDebugLog("onResponse Original = ", response.toString());

        // A list is delivered only when response.isSuccessful() holds and a body is present. Otherwise the
        // result is an Error.
        if (response.isSuccessful()) {
            if (response.body() != null) {
                DebugLog.printDebugLog("onResponse = ", response.body().toString());
                // Successful results go straight to the outer callback.
                ((OtpResultCallback) ((ResultForwarder) listener).callback)
                        .onResult(new Result.Success<>(response.body().getD()));
            } else {
                ((ResultForwarder) listener).deliver(new Result.Error(new IOException("Cannot fetch notifications")));
            }
        } else {
            ((ResultForwarder) listener).deliver(new Result.Error(new IOException("Cannot fetch devices")));
        }
    }

    /**
     * Called for transport failures rather than HTTP error codes; the throwable is kept as the
     * IOException's cause.
     */
    @Override
    public final void onFailure(final Call<WebServiceResultNotification> call, final Throwable throwable) {
        DebugLog.printDebugLog("Exception = ", throwable.getMessage());
        ((ResultForwarder) listener).deliver(new Result.Error(new IOException("Cannot fetch devices", throwable)));
    }
}
