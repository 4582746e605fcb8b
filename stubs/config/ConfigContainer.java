/*
 * Stand-in for Firebase Remote Config's ConfigContainer (firebase-config is not served): one set
 * of config values with its fetch time.
 */
package config;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigContainer {
    /** The fetch time given to defaults, which were never fetched. */
    public static final Date DEFAULTS_FETCH_TIME = new Date(0L);
    public final JSONObject configs;
    public final Date fetchTime;
    public final JSONArray personalizations;
    public final JSONObject metadata;

    public ConfigContainer(JSONObject configs, Date fetchTime, JSONArray personalizations, JSONObject metadata) throws JSONException {
        this.configs = new JSONObject(configs.toString());
        this.fetchTime = fetchTime;
        this.personalizations = personalizations;
        this.metadata = metadata;
    }
}
