package app.otp;

import callbacks.OtpResultCallback;
import com.lordafen.authenticator.ui.notifications.WebServiceResultNotification;

import java.io.IOException;

import data.Result;
import u9.c0_2;
import util.DebugLog;

/**
 * Turns each outcome of the notification fetch into one Result for the forwarder's callback.
 */
public final class NotificationCallback implements u9.d_2<WebServiceResultNotification> {

    /**
     * This is always a ResultForwarder, since the only constructor takes one, so the casts below
     * always hold.
     */
    public final ListenerHolder.ResultListener listener;

    public NotificationCallback(final ResultForwarder listener) {
        this.listener = listener;
    }

    @Override
    public final void a(
            final u9.b_2<WebServiceResultNotification> call,
            final c0_2<WebServiceResultNotification> response) {
        DebugLog.printDebugLog("onResponse Original = ", response.toString());

        // A list is delivered only when response.a() holds and a body is present. Otherwise the
        // result is an Error.
        if (response.a()) {
            if (response.b != null) {
                DebugLog.printDebugLog("onResponse = ", response.b.toString());
                // Successful results go straight to the outer callback.
                ((OtpResultCallback) ((ResultForwarder) listener).callback)
                        .onResult(new Result.Success<>(response.b.getNotifications()));
            } else {
                ((ResultForwarder) listener).deliver(new Result.Error(new IOException("Cannot fetch notifications")));
            }
        } else {
            ((ResultForwarder) listener).deliver(new Result.Error(new IOException("Cannot fetch devices")));
        }
    }

    @Override
    public final void b(final u9.b_2<WebServiceResultNotification> call, final Throwable throwable) {
        DebugLog.printDebugLog("Exception = ", throwable.getMessage());
        ((ResultForwarder) listener).deliver(new Result.Error(new IOException("Cannot fetch devices", throwable)));
    }
}
