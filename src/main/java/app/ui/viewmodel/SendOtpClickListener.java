/*
 * Click handler for the send screen: kind 0 shows a toast naming the single country option, and
 * any other kind starts sending the code.
 */
package app.ui.viewmodel;

import android.view.View;
import android.widget.Toast;

import com.lordafen.authenticator.ui.auth.ui.sendotp.SendOtpActivity;

public final class SendOtpClickListener implements View.OnClickListener {
    public final SendOtpActivity activity;
    public final int kind;

    public SendOtpClickListener(SendOtpActivity activity2, int kind2) {
        this.kind = kind2;
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SendOtpActivity activity = this.activity;
                int i = SendOtpActivity.DEFAULT_FLAGS;
                activity.getClass();
                // The country label is fixed text, so this click only informs the user and changes
                // nothing.
                Toast.makeText(activity, "India (IN +91)", 0).show();
                return;
            default:
                SendOtpActivity activity2 = this.activity;
                int i2 = SendOtpActivity.DEFAULT_FLAGS;
                activity2.sendOtp();
                return;
        }
    }
}
