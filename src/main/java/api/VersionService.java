/*
 * One Retrofit POST to checkversion, sending a map as body and reading the auth result model.
 */
package api;

import com.lordafen.authenticator.ui.auth.data.model.WebServiceResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The start-up version check. */
public interface VersionService {
    @POST("checkversion")
    Call<WebServiceResult> checkVersion(@Body Map<String, String> params);
}
