/*
 * Click handler whose two branches are identical: it dismisses the dialog and reruns the
 * activity's checkNetworkAndRoute. RemoteConfigCallback builds it with kind 1 for the failure
 * dialog's Cancel button, which lands in the default branch, so that Cancel retries exactly as
 * Retry does.
 */
package app.splash;

import com.lordafen.authenticator.ui.auth.ui.start.SplashActivity;

import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

public final class SplashDismissListener implements AbstractDialog.OnClickListener {
    public final int kind;
    public final SplashActivity activity;

    public SplashDismissListener(SplashActivity splashActivity, int kind) {
        this.kind = kind;
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(DialogInterface alertDialogHelper, int which) {
        // Kind 0 and every other kind act the same, so the value never changes the outcome.
        switch (this.kind) {
            case 0: {
                SplashActivity splashActivity = this.activity;
                int flags = SplashActivity.DEFAULT_FLAGS;
                splashActivity.getClass();
                alertDialogHelper.dismiss();
                splashActivity.checkNetworkAndRoute();
                return;
            }
            default: {
                SplashActivity splashActivity = this.activity;
                int flags = SplashActivity.DEFAULT_FLAGS;
                splashActivity.getClass();
                alertDialogHelper.dismiss();
                splashActivity.checkNetworkAndRoute();
                return;
            }
        }
    }
}
