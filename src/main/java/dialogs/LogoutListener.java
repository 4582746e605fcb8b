/*
 * Runs when the logout dialog is confirmed on the home screen. It wipes the stored session values,
 * then replaces the home screen with the phone-number entry screen.
 */
package dialogs;

import android.content.DialogInterface;
import android.content.Intent;

import com.lordafen.authenticator.ui.auth.ui.sendotp.SendOtpActivity;
import com.lordafen.authenticator.ui.home.ui.HomeActivity;

import utils.SharedPrefs;

/**
 * Yes on the logout question: clears the login that OTP verification stored and returns to
 * phone entry.
 */
public final class LogoutListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public LogoutListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The login flag is set to "false" rather than removed.
        SharedPrefs.put("is_logged_in", "false");
        // Only these five keys are deleted; phone_number and every other preference stay.
        for (String key : new String[]{"device_id", "domain", "secrete_key", "token_size", "api_key"}) {
            SharedPrefs.delete(key);
        }
        dialog.dismiss();
        activity.startActivity(new Intent(activity, SendOtpActivity.class));
        // Finishing home keeps Back on the new screen from returning to it.
        activity.finish();
    }
}
