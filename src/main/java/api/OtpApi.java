/*
 * Declares two device calls of the web service as Retrofit POSTs. Each sends a map as the request
 * body and puts the apikey and deviceid values in headers of the same names.
 */
package api;

import com.lordafen.authenticator.ui.devices.data.model.WebServiceResult;
import com.lordafen.authenticator.ui.devices.data.model.WebServiceResult2;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/** The device calls; sendOtp, as its caller names it, fetches the device list. */
public interface OtpApi {
    /**
     * Answers with the device list, despite the method's name.
     */
    @POST("devices")
    Call<WebServiceResult> sendOtp(@Body Map<String, String> params, @Header("apikey") String apiKey,
            @Header("deviceid") String deviceId);

    @POST("deletedevice")
    Call<WebServiceResult2> deleteDevice(@Body Map<String, String> params, @Header("apikey") String apiKey,
            @Header("deviceid") String deviceId);
}
