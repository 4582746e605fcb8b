/*
 * Handles the reply of the splash screen's web service call and decides how the splash flow goes
 * on. A successful status may clear a stale login, then sets up remote config on the activity: it
 * submits fetch settings, stores defaults parsed from an XML resource and starts fetchAndActivate,
 * whose completion goes to SplashFlowListener. Any other status shows a version error dialog, and
 * a network failure shows a retry dialog; their buttons lead to the store listing or back into the
 * activity's checkNetworkAndRoute.
 */
package app.splash;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.widget.Toast;

import com.lordafen.authenticator.R;
import com.lordafen.authenticator.ui.auth.data.model.WebServiceResult;
import com.lordafen.authenticator.ui.auth.ui.start.SplashActivity;

import callables.ConfigFetchTask;

import config.ConfigContainer;

import com.google.android.gms.tasks.Tasks;

import dev.shreyaspatil.MaterialDialog.MaterialDialog;

import dev.shreyaspatil.MaterialDialog.model.TextAlignment;

import handlers.ResultHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigSettings;

import utils.DebugLog;
import utils.SharedPrefs;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class RemoteConfigCallback implements Callback<WebServiceResult> {
    public final SplashActivity activity;

    public RemoteConfigCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onResponse(Call<WebServiceResult> apiCall, Response<WebServiceResult> apiResponse) {
        DebugLog.printDebugLog("OnResponse Original = ", apiResponse.toString());
        // Retrofit gives no body for a non-2xx reply; that case only shows a generic toast, with
        // no dialog or retry, so the splash stays where it is.
        if (apiResponse.body() == null) {
            Toast.makeText(this.activity, this.activity.getString(R.string.something_wrong), 0).show();
            return;
        }
        DebugLog.printDebugLog("OnResponse = ", apiResponse.body().toString());
        // The status is compared ignoring case, so SUCCESS and success both pass; any other value
        // falls through to the version error dialog below.
        if (apiResponse.body().getD().getStatuscode().equalsIgnoreCase("SUCCESS")) {
            // The login flag is kept as the string true or false and defaults to false. A
            // logged-in user whose device the server reports as DEVICENOTFOUND is logged out
            // locally, but remote config setup still goes on.
            if (SharedPrefs.get("is_logged_in", "false").equals("true")) {
                if (apiResponse.body().getD().getP1().equalsIgnoreCase("DEVICENOTFOUND")) {
                    SharedPrefs.put("is_logged_in", "false");
                    Toast.makeText(this.activity, this.activity.getString(R.string.please_login_again), 0).show();
                }
            }
            SplashActivity splashActivity = this.activity;
            int flags = SplashActivity.DEFAULT_FLAGS;
            splashActivity.getClass();
            DebugLog.printDebugLog("OnResponse = ", "setup firebase remote config");
            // The RemoteConfig singleton is kept in the activity's dialog field, where
            // SplashFlowListener.onComplete reads it later.
            splashActivity.dialog = RemoteConfig.getInstance();
            RemoteConfigSettings.Builder settingsBuilder = new RemoteConfigSettings.Builder();
            // The fetch gives up after 60 seconds; 3600 seconds, one hour, is the minimum
            // interval between fetches.
            settingsBuilder.fetchTimeout = 60L;
            settingsBuilder.minimumFetchInterval = 3600L;
            RemoteConfigSettings settings = new RemoteConfigSettings(settingsBuilder);
            RemoteConfig remoteConfig = splashActivity.dialog;
            // The settings go to a ConfigFetchTask run on the remote config's own executor, so
            // this call returns without waiting for it.
            Tasks.call(remoteConfig.executor, new ConfigFetchTask(1, remoteConfig, settings));

            // Load the default values from the XML resource
            RemoteConfig defaultsConfig = splashActivity.dialog;
            Context context = defaultsConfig.context;
            HashMap<String, String> defaults = new HashMap<>();
            try {
                Resources resources = context.getResources();
                // With no resources the map stays empty, and an empty defaults container is still
                // stored below.
                if (resources == null) {
                    Log.e("FirebaseRemoteConfig",
                            "Could not find the resources of the current context while trying to set defaults from an XML.");
                } else {
                    // Walks the XML as parser events: a start tag records its name, text under a
                    // key or value tag is captured, and the end of an entry commits the pair.
                    // Every end tag clears the name, so whitespace between tags is ignored. For
                    // example, an entry with key theme and value dark adds theme=dark; an entry
                    // missing either part is only logged, and a repeated key keeps its later
                    // value.
                    XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
                    int eventType = xml.getEventType();
                    String tagName = null;
                    String key = null;
                    String value = null;
                    for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                        if (eventType == XmlPullParser.START_TAG) {
                            tagName = xml.getName();
                        } else if (eventType == XmlPullParser.END_TAG) {
                            if (xml.getName().equals("entry")) {
                                if (key != null && value != null) {
                                    defaults.put(key, value);
                                } else {
                                    Log.w("FirebaseRemoteConfig",
                                            "An entry in the defaults XML has an invalid key and/or value tag.");
                                }
                                key = null;
                                value = null;
                            }
                            tagName = null;
                        } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                            if (tagName.equals("key")) {
                                key = xml.getText();
                            } else if (tagName.equals("value")) {
                                value = xml.getText();
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                            }
                        }
                    }
                }
            } catch (XmlPullParserException | IOException e) {
                // A parse error stops the walk but keeps the entries read so far, and they are
                // still stored as defaults.
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
            }

            ConfigContainer defaultsContainer = null;
            try {
                Date unusedTime = ConfigContainer.DEFAULTS_FETCH_TIME;
                new JSONObject();
                Date fetchTime = ConfigContainer.DEFAULTS_FETCH_TIME;
                JSONArray personalizations = new JSONArray();
                JSONObject metadata = new JSONObject();
                // The flat string map becomes the configs object; the container gets the fixed
                // defaults fetch time and empty personalizations and metadata.
                JSONObject configs = new JSONObject(defaults);
                defaultsContainer = new ConfigContainer(configs, fetchTime, personalizations, metadata);
            } catch (JSONException e) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                Tasks.forResult(null);
            }
            // If the map could not become JSON the container stays null and the defaults cache is
            // left untouched.
            if (defaultsContainer != null) {
                defaultsConfig.defaultsCache.put(defaultsContainer).onSuccessTask(new ResultHandler(8));
            }

            // Tying the listener to the activity means Play services drops it when the activity
            // stops, so a late result does not reach a stopped splash screen.
            splashActivity.dialog.fetchAndActivate().addOnCompleteListener(splashActivity, new SplashFlowListener(splashActivity));
            return;
        }
        SplashActivity splashActivity = this.activity;
        int flags = SplashActivity.DEFAULT_FLAGS;
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(splashActivity);
        // Not cancelable, so the user must choose Update, which opens the store listing, or
        // Cancel, whose kind 3 reaches SplashDialogListener's default branch and reruns
        // checkNetworkAndRoute.
        dialogBuilder.setTitle(splashActivity.getString(R.string.version_error), TextAlignment.CENTER).setCancelable(false);
        dialogBuilder.setMessage(splashActivity.getString(R.string.message_update_version));
        dialogBuilder.setPositiveButton("Update", R.drawable.ic_update, new SplashFlowListener(splashActivity));
        dialogBuilder.setNegativeButton("Cancel", R.drawable.ic_dialog_close, new SplashDialogListener(splashActivity, 3));
        dialogBuilder.build().show();
    }

    @Override
    public final void onFailure(Call<WebServiceResult> apiCall, Throwable throwable) {
        SplashActivity splashActivity = this.activity;
        String message = throwable.getMessage();
        int flags = SplashActivity.DEFAULT_FLAGS;
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(splashActivity);
        dialogBuilder.setTitle(splashActivity.getString(R.string.something_wrong), TextAlignment.CENTER).setCancelable(false);
        dialogBuilder.setMessage(message);
        // Retry and Cancel both dismiss the dialog and call checkNetworkAndRoute again, so Cancel
        // also restarts the check instead of closing anything.
        dialogBuilder.setPositiveButton("Retry", R.drawable.ic_dialog_retry, new SplashDialogListener(splashActivity, 2));
        dialogBuilder.setNegativeButton("Cancel", R.drawable.ic_dialog_close, new SplashDismissListener(splashActivity, 1));
        dialogBuilder.build().show();
    }
}
