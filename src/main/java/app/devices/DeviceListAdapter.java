/*
 * Feeds a RecyclerView with one row per Device in the devices list, showing its name, last-access
 * date, type and version. Each bound row gets a DeleteDeviceClickListener for its remove icon,
 * which relies on the listener field holding the activity. The row whose device id matches the
 * stored device_id shows a current-device label instead of the remove icon. Callers replace
 * devices and then call refresh to redraw.
 */
package app.devices;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordafen.authenticator.R;
import com.lordafen.authenticator.ui.devices.data.model.Device;

import utils.SharedPrefs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class DeviceListAdapter extends RecyclerView.Adapter {

    public interface DeviceActionListener {

    }

    /**
     * Must hold the DeviceListActivity, because DeleteDeviceClickListener casts it to that type to
     * build its dialog.
     */
    public DeviceActionListener listener;

    /**
     * Raw list read by position and cast to Device in onBindViewHolder, so any other element type
     * fails with ClassCastException there.
     */
    public ArrayList devices = new ArrayList();

    /** Shows the list again after it was replaced. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return devices.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.device_list_item, parent, false);

        return new DeviceViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DeviceViewHolder holder = (DeviceViewHolder) viewHolder;
        final Device device = (Device) devices.get(position);
        Calendar instance = Calendar.getInstance(Locale.ENGLISH);
        // keep only the digits of the stored timestamp
        instance.setTimeInMillis(Long.parseLong(device.getLastaccessed().replaceAll("\\D+","")));
        String description = "Last Accessed: " + DateFormat.format("dd MMM, yyyy", instance).toString() + "\n"
                + "Type: " + device.getType() + " (" + device.getVersion() + ")";
        holder.nameView.setText(device.getName());
        holder.descriptionView.setText(description);

        // Passes the text "null" as the fallback when no id is stored, and compares it by equals
        // against the device id.
        String id = SharedPrefs.get("device_id", "null");
        if (id.equals(device.getId())){
            holder.currentDeviceView.setVisibility(View.VISIBLE);
            // The current device's remove icon is hidden, so it cannot be deleted from this list.
            holder.removeView.setVisibility(View.GONE);
        }else{
            holder.currentDeviceView.setVisibility(View.GONE);
            holder.removeView.setVisibility(View.VISIBLE);
        }

        // The position is captured at bind time; refresh rebinds the rows, so the captured value
        // follows a replaced list.
        holder.removeView.setOnClickListener(new DeleteDeviceClickListener(this, device, position));
    }

    public static final class DeviceViewHolder extends RecyclerView.ViewHolder {
        public TextView currentDeviceView;
        public ImageView removeView;

        /**
         * Looks up the row's views once per inflated row, so binding only sets their content.
         */
        public DeviceViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.deviceNameTextView);
            descriptionView = (TextView) v.findViewById(R.id.descriptionTextView);
            currentDeviceView = (TextView) v.findViewById(R.id.currentDeviceTextView);
            removeView = (ImageView) v.findViewById(R.id.deviceRemoveButton);
        }
        public TextView nameView;
        public TextView descriptionView;

    }

}
