/*
 * Click handler shared by three screens, where kind chooses the action. Kind 0 shows a
 * contact-admin toast, kind 1 submits the typed code for verification, and any other kind shares
 * the error report. The host is stored as a general activity and cast to the screen type for its
 * kind, so a host and kind that do not match throw ClassCastException on click.
 */
package app.ui.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lordafen.authenticator.R;
import com.lordafen.authenticator.ui.auth.ui.sendotp.SendOtpActivity;
import com.lordafen.authenticator.ui.auth.ui.verifyotp.VerifyOtpActivity;
import com.lordafen.authenticator.ui.crash.CustomErrorActivity;

import androidx.appcompat.app.AppCompatActivity;

public final class ErrorClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity target;

    public ErrorClickListener(AppCompatActivity host, int kind2) {
        this.kind = kind2;
        this.target = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Context context = (SendOtpActivity) this.target;
                int i = SendOtpActivity.DEFAULT_FLAGS;
                // A short toast with the contact message; nothing on the screen changes.
                Toast.makeText(context, context.getString(R.string.contact_admin), 0).show();
                return;
            case 1:
                VerifyOtpActivity verifyOtpActivity = (VerifyOtpActivity) this.target;
                // The input is read at click time, so whatever text is in the field at that moment
                // is what gets sent for verification.
                verifyOtpActivity.verifyOtp(verifyOtpActivity.otpInputView.getText().toString());
                return;
            default:
                CustomErrorActivity customErrorActivity = (CustomErrorActivity) this.target;
                int i2 = CustomErrorActivity.DEFAULT_CODE;
                customErrorActivity.shareErrorReport();
                return;
        }
    }
}
