package api;

import com.lordafen.authenticator.ui.auth.data.model.WebServiceResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Sending and verifying the one-time password of a phone number. */
public interface OtpService {
    @POST("sendotp")
    Call<WebServiceResult> sendOtp(@Body Map<String, String> params);

    @POST("verifyotp")
    Call<WebServiceResult> verifyOtp(@Body Map<String, String> params);
}
