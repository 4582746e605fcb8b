/*
 * Button handler for the splash dialogs. Every kind, whether 1, 2 or any other, takes the same
 * path: dismiss the clicked dialog, then rerun the activity's checkNetworkAndRoute, so a Retry or
 * Cancel press restarts the splash check. RemoteConfigCallback creates it with kind 2 for Retry on
 * the failure dialog and kind 3 for Cancel on the version dialog, the latter landing in the
 * default branch.
 */
package app.splash;

import com.lordafen.authenticator.ui.auth.ui.start.SplashActivity;

import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

import pinfragment.PinDialogFragment;

public final class SplashDialogListener implements PinDialogFragment.PinDialogListener, AbstractDialog.OnClickListener {
    public final int kind;
    public final SplashActivity activity;

    public SplashDialogListener(SplashActivity splashActivity, int kind) {
        this.kind = kind;
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(DialogInterface alertDialogHelper, int which) {
        switch (this.kind) {
            case 1: {
                SplashActivity splashActivity = this.activity;
                int flags = SplashActivity.DEFAULT_FLAGS;
                splashActivity.getClass();
                // Dismissing first removes this dialog before the check runs again and possibly
                // raises a new one.
                alertDialogHelper.dismiss();
                splashActivity.checkNetworkAndRoute();
                return;
            }
            case 2: {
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
