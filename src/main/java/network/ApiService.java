/*
 * Declares the notification list call as a Retrofit POST. It sends a body map and the apikey and
 * deviceid headers, and is answered with the notification result model.
 */
package network;

import com.lordafen.authenticator.ui.notifications.WebServiceResultNotification;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/** The notification list call. */
public interface ApiService {
    @POST("notifications")
    Call<WebServiceResultNotification> fetchNotifications(@Body Map<String, String> params,
            @Header("apikey") String apiKey, @Header("deviceid") String deviceId);
}
