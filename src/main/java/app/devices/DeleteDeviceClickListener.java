/*
 * Handles a tap on a device row's remove icon by asking for confirmation in an alert dialog. The
 * adapter creates one listener per bound row, holding that row's device and position. On click,
 * the adapter's listener serves as the dialog's context and, with the device and position, goes
 * into the DeleteDeviceConfirmListener that the Yes button runs, while No closes the dialog
 * through DismissClickListener.
 */
package app.devices;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lordafen.authenticator.R;
import com.lordafen.authenticator.ui.devices.data.model.Device;
import com.lordafen.authenticator.ui.devices.ui.DeviceListActivity;

import device.otp.DeleteDeviceConfirmListener;
import device.otp.DismissClickListener;

public final class DeleteDeviceClickListener implements View.OnClickListener {
    public final DeviceListAdapter adapter;

    public final Device device;
    public final int position;

    public DeleteDeviceClickListener(DeviceListAdapter adapter, Device device, int position) {
        this.adapter = adapter;
        this.device = device;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        DeviceListAdapter adapter = this.adapter;
        Device device = this.device;
        int position = this.position;

        // The cast requires adapter.listener to be a DeviceListActivity; any other
        // DeviceActionListener implementation throws ClassCastException here.
        DeviceListActivity activity = (DeviceListActivity) adapter.listener;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

        alertDialogBuilder.setTitle("Delete device");
        alertDialogBuilder.setMessage("Do you want to delete device?");

        DeleteDeviceConfirmListener deleteDeviceConfirmListener = new DeleteDeviceConfirmListener(activity, device, position);

        // set dialog buttons
        alertDialogBuilder
                .setPositiveButton("Yes", deleteDeviceConfirmListener)
                .setNegativeButton("No", new DismissClickListener());

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();

        // The dialog's buttons exist only after show(), so their text colours are set here; before
        // show() getButton returns null.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(activity.getResources().getColor(R.color.colorBlack));

        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(activity.getResources().getColor(R.color.red));
    }
}
