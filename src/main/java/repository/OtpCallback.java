/*
 * Turns the two Retrofit outcomes of the device list request into OtpEvents for one
 * OtpResultHandler. A successful response with a body becomes a Success holding the body's getD()
 * list. Anything else becomes a Failure wrapping an IOException; a transport failure keeps its
 * throwable as the cause.
 */
package repository;

import com.lordafen.authenticator.ui.devices.data.model.WebServiceResult;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.DebugLog;

/**
 * Turns the device list call's outcome into a Success with the devices, or a Failure.
 */
public final class OtpCallback implements Callback<WebServiceResult> {

    public final OtpResultHandler handler;

    public OtpCallback(OtpResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<WebServiceResult> call, Response<WebServiceResult> response) {
        DebugLog.printDebugLog("onResponse Original = ", response.toString());
        // A 2xx status with a null body is also a Failure, so getD() is never called on null.
        if (response.isSuccessful() && response.body() != null) {
            handler.onResult(new OtpEvents.Success(response.body().getD()));
        } else {
            handler.onResult(new OtpEvents.Failure(new IOException("Cannot fetch devices")));
        }
    }

    @Override
    public void onFailure(Call<WebServiceResult> call, Throwable t) {
        DebugLog.printDebugLog("Exception = ", t.getMessage());
        handler.onResult(new OtpEvents.Failure(new IOException("Cannot fetch devices", t)));
    }
}
