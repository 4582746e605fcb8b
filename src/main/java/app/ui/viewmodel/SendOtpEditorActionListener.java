/*
 * Lets the keyboard's action key on the phone field send the code, the same way the send button
 * does.
 */
package app.ui.viewmodel;

import android.view.KeyEvent;
import android.widget.TextView;

import com.lordafen.authenticator.ui.auth.ui.sendotp.SendOtpActivity;

public final class SendOtpEditorActionListener implements TextView.OnEditorActionListener {
    public final SendOtpActivity activity;

    public SendOtpEditorActionListener(SendOtpActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        SendOtpActivity activity2 = this.activity;
        int i2 = SendOtpActivity.DEFAULT_FLAGS;
        // 6 is the "done" editor action
        if (i == 6) {
            activity2.sendOtp();
            // Both paths return false, so the event is not marked as handled and the keyboard
            // keeps its default behaviour for that action.
            return false;
        }
        activity2.getClass();
        return false;
    }
}
