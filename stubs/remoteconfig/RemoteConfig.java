/*
 * Stand-in for Firebase Remote Config (FirebaseRemoteConfig of firebase-config, not served): the
 * app's one remote config. Defaults and activated values are kept in a preferences file, as
 * Firebase keeps them on disk; fetchAndActivate() reads the shared values from the stand-in web
 * service's POST /config; getString() answers the activated value, else the default, else "".
 */
package remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.lordafen.authenticator.AuthenticatorApp;
import com.lordafen.authenticator.R;

import config.ConfigContainer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one instance per running app, storing defaults and activated values as JSON text under two
 * keys of one preferences file; fetches and cache writes run one at a time on a single daemon
 * thread.
 */
public class RemoteConfig {
    private static RemoteConfig instance;
    public final Context context;
    public final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "remote-config");
        thread.setDaemon(true);
        return thread;
    });
    public final ConfigCache defaultsCache = new ConfigCache("defaults");
    public final ConfigCache activatedCache = new ConfigCache("activated");
    public RemoteConfigSettings settings = new RemoteConfigSettings(new RemoteConfigSettings.Builder());

    private RemoteConfig(Context context) {
        this.context = context;
    }

    /** The remote config of the running app. */
    public static synchronized RemoteConfig getInstance() {
        if (instance == null || instance.context != AuthenticatorApp.instance) {
            instance = new RemoteConfig(AuthenticatorApp.instance);
        }
        return instance;
    }

    public String getString(String key) {
        String value = activatedCache.get(key);
        if (value == null) {
            value = defaultsCache.get(key);
        }
        return value == null ? "" : value;
    }

    /** Fetches the values from the web service and activates them; the task's result is true. */
    public Task<Boolean> fetchAndActivate() {
        // The settings' minimumFetchInterval is never read, so every call goes to the network,
        // unlike Firebase, which skips the fetch while that interval has not passed.
        return Tasks.call(executor, () -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(context.getString(R.string.base_url) + "config").openConnection();
            int timeout = (int) Math.min(Integer.MAX_VALUE, settings.fetchTimeout * 1000L);
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write("{}".getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            JSONObject configs = new JSONObject(body.toString("UTF-8"));
            activatedCache.store(new ConfigContainer(configs, new Date(), new JSONArray(), new JSONObject()));
            // Always true in this stub, unlike Firebase, whose task gives false when the fetched
            // values were already activated.
            return true;
        });
    }

    /** One stored set of values (Firebase's ConfigCacheClient). */
    public final class ConfigCache {
        private final String name;

        ConfigCache(String name) {
            this.name = name;
        }

        public Task<ConfigContainer> put(ConfigContainer container) {
            return Tasks.call(executor, () -> {
                store(container);
                return container;
            });
        }

        void store(ConfigContainer container) {
            preferences().edit().putString(name, container.configs.toString()).commit();
        }

        String get(String key) {
            try {
                return new JSONObject(preferences().getString(name, "{}")).optString(key, null);
            } catch (JSONException e) {
                return null;
            }
        }

        private SharedPreferences preferences() {
            return context.getSharedPreferences("remote_config", Context.MODE_PRIVATE);
        }
    }
}
