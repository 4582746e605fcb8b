package sms.retriever;

import android.content.Context;
import android.os.Looper;

import apiclient.ApiSpec;
import callbacks.ConnectionFailureListener;
import callbacks.ConnectionListener;
import clientconfig.ClientConfig;
import smsapi.SmsRetrieverRemoteClient;

/**
 * Builds the remote client for retrieverApi.
 */
public final class SmsRetrieverClientFactory extends ApiSpec.ClientFactory {
    @Override
    public final ApiSpec.RemoteClient createClient(Context context, Looper looper, ClientConfig clientSettings, Object apiOptions, ConnectionListener connectionCallbacks, ConnectionFailureListener failedListener) {
        // The cast throws ClassCastException for any options type other than Empty. The options
        // carry nothing and are not passed on.
        ApiSpec.Options.Empty options = (ApiSpec.Options.Empty) apiOptions;
        return new SmsRetrieverRemoteClient(context, looper, clientSettings, connectionCallbacks, failedListener);
    }
}
