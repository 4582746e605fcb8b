/*
 * Base GoogleApi client for the SmsRetriever API. The static Api descriptor pairs the API name
 * with SmsRetrieverClientFactory, which Play services calls to build the underlying client.
 */
package sms.retriever;

import android.app.Activity;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

/**
 * GoogleApi bound to the SmsRetriever API, which takes no options.
 */
public abstract class SmsRetrieverClient extends GoogleApi<Api.ApiOptions.NoOptions> {
    public static final Api<Api.ApiOptions.NoOptions> retrieverApi;

    static {
        Api.ClientKey settings = new Api.ClientKey<>();
        SmsRetrieverClientFactory factory = new SmsRetrieverClientFactory();
        // The descriptor is built once in the static initializer and shared by every instance.
        retrieverApi = new Api<>("SmsRetriever.API", factory, settings);
    }

    public SmsRetrieverClient(Activity activity) {
        // The client takes no API options and uses the default GoogleApi settings.
        super(activity, retrieverApi, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
}
