package utils;

import android.content.pm.PackageManager;

import com.lordafen.authenticator.AuthenticatorApp;

/** Facts about the installed app, and the remote config key of the shared secret. */
public final class AppInfo {
    public static final String SILLY_KEY = "silly_key";

    private AppInfo() {
    }

    public static String getAppVersionName() {
        AuthenticatorApp app = AuthenticatorApp.instance;
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
