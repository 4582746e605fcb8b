package api;

import com.lordafen.authenticator.AuthenticatorApp;
import com.lordafen.authenticator.R;

import androidx.core.content.ContextCompat;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The one Retrofit client of the web service, at the base URL the resources set. */
public final class ApiFactory {
    private static Retrofit retrofit;

    private ApiFactory() {
    }

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(AuthenticatorApp.instance.getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks on the main thread, as Retrofit's Android platform gives them.
                    .callbackExecutor(ContextCompat.getMainExecutor(AuthenticatorApp.instance))
                    .build();
        }
        return retrofit;
    }

    public static Retrofit getInstance() {
        return getClient();
    }
}
