/*
 * Sends an OTP request as soon as the view model is constructed. It reads the stored phone number,
 * device id and API key, encrypts the id and the key with a remote-config key, and enqueues
 * sendOtp with an OtpCallback wrapping an OtpResultHandler. Any exception while the request is
 * built or enqueued becomes an OtpEvents.Failure sent to the same handler. Both outcomes therefore
 * reach the handler's lambda.
 */
package device.otp;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.OtpApi;
import api.ApiFactory;
import utils.AppInfo;
import utils.DebugLog;
import utils.SharedPrefs;
import remoteconfig.RemoteConfig;
import repository.OtpCallback;
import repository.OtpEvents;
import repository.OtpRepository;
import repository.OtpResultHandler;
import util.Util;

import java.io.IOException;
import java.util.HashMap;

public final class OtpViewModel extends ViewModel {

    /**
     * This is public LiveData of OtpOutcome, which holds either a device list response or a
     * message code.
     */
    public MutableLiveData<OtpOutcome> result = new MutableLiveData<>();

    public OtpViewModel(OtpRepository otpRepository) {

        String phoneNumber = (String) SharedPrefs.get("phone_number", null);
        OtpResultHandler resultHandler = new OtpResultHandler(model -> {

            new o0.b_2(0, this).onDevicesResult(model);
        });

        try {
            String sillyKey = RemoteConfig.getInstance().getString(AppInfo.SILLY_KEY);
            String deviceid = Util.encrypt((String) SharedPrefs.get("device_id", ""), sillyKey);
            String apikey = Util.encrypt((String) SharedPrefs.get("api_key", ""), sillyKey);

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("mobile", phoneNumber);
            hashMap.put("deviceid", deviceid);
            hashMap.put("apikey", apikey);

            ApiFactory.getInstance()
                    .create(OtpApi.class)
                    .sendOtp(hashMap, apikey, deviceid)
                    .enqueue(new OtpCallback(resultHandler));
        } catch (Exception e) {
            DebugLog.printDebugLog("Exception = ", e.getMessage());
            // The original exception is kept as the cause. This failure reaches the handler
            // synchronously, from inside the constructor.
            resultHandler.onResult(new OtpEvents.Failure(new IOException("Error sending otp in", e)));
        }

    }

}
