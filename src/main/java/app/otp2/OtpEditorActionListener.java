/*
 * Submits the typed code when the keyboard's Done action fires, passing the OTP field's current
 * text to the activity's verifyOtp.
 */
package app.otp2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lordafen.authenticator.ui.auth.ui.verifyotp.VerifyOtpActivity;

public final class OtpEditorActionListener implements TextView.OnEditorActionListener {

    public final VerifyOtpActivity activity;

    public OtpEditorActionListener(VerifyOtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.verifyOtp(activity.otpInputView.getText().toString());
        }
        // Returning false leaves the action unconsumed, so the TextView still runs its default
        // handling. Other action ids are ignored.
        return false;
    }
}
