/*
 * Serves three steps of the splash flow for one activity. As the completion listener of
 * fetchAndActivate it shows a toast on a failed fetch and moves on through continueAfterFetch in
 * both cases. As an observer of PinInfo it builds a four-digit, full-screen pin dialog, in unlock
 * mode when a pin exists and create mode otherwise, and swaps it into the activity's container
 * view. As a dialog button handler it opens the app's store page for the version dialog's Update
 * button.
 */
package app.splash;

import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.lordafen.authenticator.R;
import com.lordafen.authenticator.ui.auth.ui.start.SplashActivity;

import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

import pindialog.PinDialog;

import pinfragment.PinDialogFragment;

import pininfo.PinInfo;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import utils.DebugLog;
import utils.SharedPrefs;
import utils.StoreLinks;

public final class SplashFlowListener implements Observer, OnCompleteListener, AbstractDialog.OnClickListener {
    public final SplashActivity activity;

    public SplashFlowListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        SplashActivity splashActivity = this.activity;
        PinInfo pinInfo = (PinInfo) obj;
        int flags = SplashActivity.DEFAULT_FLAGS;
        splashActivity.getClass();
        // A null value is ignored and an error only shows a toast; neither case shows the pin
        // screen.
        if (pinInfo == null) {
            return;
        }
        if (pinInfo.error != null) {
            Toast.makeText(splashActivity, "Can not get pin code info", 0).show();
            return;
        }
        // hasPin is unboxed here, so once error is null the observed PinInfo must carry a non-null
        // value.
        boolean hasPin = ((Boolean) pinInfo.hasPin).booleanValue();
        PinDialog.PinDialogBuilder pinDialogBuilder = new PinDialog.PinDialogBuilder(splashActivity);
        pinDialogBuilder.title = hasPin ? "Unlock with your pin code or fingerprint" : "Create Code";
        pinDialogBuilder.message = splashActivity.getString(R.string.reinstall_notice);
        splashActivity.app.securityManager.isFingerprintActive();
        pinDialogBuilder.pinLength = 4;
        pinDialogBuilder.cancelable = true;
        pinDialogBuilder.showFullscreen = true;
        PinDialogFragment pinDialogFragment = new PinDialogFragment();
        pinDialogFragment.buttonListener = new ViewClickListener(0, splashActivity);
        pinDialogBuilder.loginMode = hasPin;
        // Only unlock mode loads the stored pin from the the_me_code preference and the activity's
        // callback; create mode leaves both unset.
        if (hasPin) {
            pinDialogFragment.savedPin = (String) SharedPrefs.get("the_me_code", null);
            pinDialogFragment.callback = splashActivity.callback;
        }
        pinDialogFragment.setDialog(pinDialogFragment.dialog = new PinDialog(pinDialogBuilder));
        pinDialogFragment.retryListener = splashActivity.retryListener;
        FragmentManager fragmentManager = splashActivity.getSupportFragmentManager();
        fragmentManager.getClass();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment sits in container_view, so the pin screen takes the
        // place of the current splash content.
        transaction.replace(R.id.container_view, pinDialogFragment);
        transaction.commit();
    }

    @Override
    public final void onClick(DialogInterface alertDialogHelper, int which) {
        SplashActivity splashActivity = this.activity;
        int flags = SplashActivity.DEFAULT_FLAGS;
        splashActivity.getClass();
        StoreLinks.openPlayStoreLink(splashActivity);
    }

    @Override
    public final void onComplete(Task task) {
        SplashActivity splashActivity = this.activity;
        int flags = SplashActivity.DEFAULT_FLAGS;
        splashActivity.getClass();
        DebugLog.printDebugLog("addOnCompleteListener = ", "fetch complete");
        // A successful fetch starts fetchAndActivate once more; continueAfterFetch runs either
        // way, so a failed fetch never halts the splash.
        if (task.isSuccessful()) {
            splashActivity.dialog.fetchAndActivate();
        } else {
            Toast.makeText(splashActivity, "Fetch Failed", 0).show();
        }
        splashActivity.continueAfterFetch();
    }
}
