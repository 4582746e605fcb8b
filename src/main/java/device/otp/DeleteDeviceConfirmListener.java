/*
 * Runs when the user confirms deleting a device. It shows the activity's loading dialog, then
 * encrypts the device id and the stored API key with a key read from remote config. It sends these
 * values with the stored phone number to deleteDevice and passes the asynchronous reply to
 * DeleteDeviceCallback with the list position. The confirmation dialog closes right after the
 * request is enqueued, without waiting for the reply.
 */
package device.otp;

import android.content.DialogInterface;

import com.lordafen.authenticator.ui.devices.data.model.Device;
import com.lordafen.authenticator.ui.devices.ui.DeviceListActivity;

import api.OtpApi;
import utils.AppInfo;
import utils.SharedPrefs;
import remoteconfig.RemoteConfig;
import api.ApiFactory;
import util.Util;

import java.util.HashMap;

public final class DeleteDeviceConfirmListener implements DialogInterface.OnClickListener {

    public final DeviceListActivity activity;
    public final Device device;
    public final int position;

    public DeleteDeviceConfirmListener(DeviceListActivity activity, Device device, int position) {

        this.activity = activity;
        this.device = device;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        DeviceListActivity activity = this.activity;
        Device device = this.device;
        int position = this.position;


        // The dialog is shown before the request so that DeleteDeviceCallback can dismiss it on
        // either outcome.
        activity.loadingDialog.show();


        String sillyKey = RemoteConfig.getInstance().getString(AppInfo.SILLY_KEY);
        String deviceid = Util.encrypt(device.getId(), sillyKey);
        String apikey = Util.encrypt((String) SharedPrefs.get("api_key", ""),sillyKey);


        HashMap<String, String> hashMap = new HashMap<>();
        // The phone number defaults to null, so the map can hold a null value for "mobile".
        hashMap.put("mobile", (String) SharedPrefs.get("phone_number",null));
        hashMap.put("deviceid", deviceid);
        hashMap.put("apikey", apikey);

        // The same encrypted id and key travel twice, once inside the map and once as separate
        // arguments.
        ApiFactory.getInstance()
                .create(OtpApi.class)
                .deleteDevice(hashMap, apikey, deviceid)
                .enqueue(new DeleteDeviceCallback(activity, position));
        dialogInterface.dismiss();

    }
}
