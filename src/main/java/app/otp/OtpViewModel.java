/*
 * Starts the notification fetch as soon as the view model is built, reading the stored phone
 * number, device id and API key from SharedPrefs. The id and key pass through Util.encrypt with a
 * string from RemoteConfig, then go both into the parameter map and as separate arguments to
 * fetchNotifications. The reply reaches an OtpResultCallback built with this view model, through a
 * ResultForwarder and a NotificationCallback.
 */
package app.otp;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import callbacks.OtpResultCallback;
import api.ApiFactory;
import app.auth.Result;
import network.ApiService;
import remoteconfig.RemoteConfig;
import util.Util;
import utils.AppInfo;
import utils.DebugLog;
import utils.SharedPrefs;

import java.io.IOException;
import java.util.HashMap;

public final class OtpViewModel extends ViewModel {

    public MutableLiveData<OtpState> state = new MutableLiveData<>();

    public OtpViewModel(ServiceHolder task) {
        OtpResultCallback outer = new OtpResultCallback(2, this);
        // Defaults to null when no phone number is stored.
        String phone = (String) SharedPrefs.get("phone_number", null);
        ResultForwarder forwarder = new ResultForwarder(outer);
        try {
            String key = RemoteConfig.getInstance().getString(AppInfo.SILLY_KEY);
            // Device id and API key are transformed with the configured key before sending.
            String deviceId = Util.encrypt(SharedPrefs.get("device_id", ""), key);
            String apiKey = Util.encrypt(SharedPrefs.get("api_key", ""), key);
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", phone);
            params.put("deviceid", deviceId);
            params.put("apikey", apiKey);
            ApiFactory.getClient().create(ApiService.class).fetchNotifications(params, apiKey, deviceId)
                    .enqueue(new NotificationCallback(forwarder));
        } catch (Exception e) {
            // Any exception before enqueue returns, such as from RemoteConfig or encryption, is
            // reported at once through the same forwarder as an Error.
            DebugLog.printDebugLog("Exception = ", e.getMessage());
            forwarder.deliver(new Result.Error(new IOException("Error sending otp in", e)));
        }
    }
}
