package sms.retriever;

import android.app.Activity;

import apiclient.ApiHost;
import apiclient.ApiSpec;

/**
 * ApiHost bound to the SmsRetriever API, which takes no options.
 */
public abstract class SmsRetrieverClient extends ApiHost<ApiSpec.Options.Empty> {
    public static final ApiSpec<ApiSpec.Options.Empty> retrieverApi;

    static {
        // Built once when the class loads and shared by every client instance.
        ApiSpec.Key settings = new ApiSpec.Key<>();
        SmsRetrieverClientFactory factory = new SmsRetrieverClientFactory();
        retrieverApi = new ApiSpec<>("SmsRetriever.API", factory, settings);
    }

    public SmsRetrieverClient(Activity activity) {
        super(activity, activity, retrieverApi, ApiSpec.Options.EMPTY, ApiHost.Config.DEFAULT);
    }
}
