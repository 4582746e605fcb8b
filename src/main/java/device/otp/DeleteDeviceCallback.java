/*
 * Handles the reply to a delete-device request and updates the device list screen. Only a
 * successful response whose body status code equals "SUCCESS" removes the device at the stored
 * position from the activity's adapter list and redraws the list. Every path ends with a toast and
 * with the activity's loading dialog dismissed, including transport failures, which show the
 * generic error.
 */
package device.otp;

import android.widget.Toast;

import app.devices.DeviceListAdapter;
import com.lordafen.authenticator.R;
import com.lordafen.authenticator.ui.devices.data.model.WebServiceResult2;
import com.lordafen.authenticator.ui.devices.ui.DeviceListActivity;
import utils.DebugLog;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public  final class DeleteDeviceCallback implements Callback<WebServiceResult2> {

    public final DeviceListActivity activity;
    public final int position;

    public DeleteDeviceCallback(DeviceListActivity activity, int position) {

        this.activity = activity;
        this.position = position;

    }

    @Override
    public void onResponse(Call<WebServiceResult2> call, Response<WebServiceResult2> response) {

        DebugLog.printDebugLog("Response Original", response.toString());
        // The message starts as the generic error and is narrowed as each check passes: no usable
        // body gives something_wrong, a non-SUCCESS status gives device_delete_failed, and SUCCESS
        // gives device_deleted_success.
        int i = R.string.something_wrong;
        if (response.isSuccessful() && response.body() != null) {
            DebugLog.printDebugLog("Response ", response.body().toString());
            boolean str = response.body().getD().getStatuscode().equals("SUCCESS");
            i = R.string.device_delete_failed;

            if (str) {
                DeviceListAdapter adapter = activity.adapter;
                int i2 = position;

                // remove(int) throws IndexOutOfBoundsException if position is no longer inside the
                // adapter's list.
                adapter.devices.remove(i2);
                adapter.notifyDataSetChanged();

                i = R.string.device_deleted_success;
            }
        }

        Toast.makeText(activity, activity.getString(i), Toast.LENGTH_SHORT).show();
        // This dismisses the dialog that DeleteDeviceConfirmListener showed before sending the
        // request.
        activity.loadingDialog.dismiss();

    }

    @Override
    public void onFailure(Call<WebServiceResult2> call, Throwable t) {

        activity.loadingDialog.dismiss();
        Toast.makeText(activity, activity.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
        t.printStackTrace();

    }
}
