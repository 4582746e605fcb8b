package sms.retriever;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import smsapi.SmsRetrieverRemoteClient;

/**
 * Builds the remote client for retrieverApi.
 */
public final class SmsRetrieverClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener) {
        // The cast throws ClassCastException for any options type other than NoOptions. The options
        // carry nothing and are not passed on.
        Api.ApiOptions.NoOptions options = (Api.ApiOptions.NoOptions) apiOptions;
        return new SmsRetrieverRemoteClient(context, looper, clientSettings, connectionCallbacks, failedListener);
    }
}
