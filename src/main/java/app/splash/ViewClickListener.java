/*
 * Click handler whose kind picks both the action and the target's type: kind 0 shows a long toast
 * on a SplashActivity for the pin screen's left button, kind 1 shares a CustomErrorActivity's
 * error report, and other kinds do nothing.
 */
package app.splash;

import android.view.View;
import android.widget.Toast;

import com.lordafen.authenticator.ui.auth.ui.start.SplashActivity;
import com.lordafen.authenticator.ui.crash.CustomErrorActivity;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The target is cast to the type its kind expects, so a mismatched pair throws
        // ClassCastException on click.
        switch (this.kind) {
            case 0: {
                SplashActivity splashActivity = (SplashActivity) this.target;
                int flags = SplashActivity.DEFAULT_FLAGS;
                splashActivity.getClass();
                Toast.makeText(splashActivity, "Left button pressed", 1).show();
                return;
            }
            case 1: {
                CustomErrorActivity customErrorActivity = (CustomErrorActivity) this.target;
                int code = CustomErrorActivity.DEFAULT_CODE;
                customErrorActivity.shareErrorReport();
                return;
            }
        }
    }
}
