/*
 * Binds notifications to RecyclerView rows, each with a title, message and formatted date. Callers
 * replace the public notifications list and then call refresh, which has the view rebind every
 * row. getItemCount reads that same list, so the list must be replaced before refresh runs. Each
 * holder looks up its three text views once, and onBindViewHolder fills them from the Notification
 * at the row's position.
 */
package adapters;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordafen.authenticator.R;
import com.lordafen.authenticator.ui.notifications.Notification;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The notification list: title, message and date of each.
 */
public final class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    public final Context context;

    /**
     * Raw list; each element is cast to Notification when its row is bound.
     */
    public ArrayList notifications = new ArrayList();

    public NotificationAdapter(Context context) {
        this.context = context;
    }

    /** Shows the list again after it was replaced. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return notifications.size();
    }

    @Override
    public final NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new NotificationViewHolder(LayoutInflater.from(context).inflate(R.layout.notification_list_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(NotificationViewHolder holder, int position) {
        Notification notification = (Notification) notifications.get(position);
        // The date's digits are its epoch milliseconds, as with a device's last access.
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        // Every run of non-digits is stripped, so "/Date(1700000000000)/" becomes 1700000000000. A
        // date with no digits leaves an empty string, and parseLong throws.
        calendar.setTimeInMillis(Long.parseLong(notification.getDate().replaceAll("\\D+", "")));
        holder.titleView.setText(notification.getTitle());
        holder.messageView.setText(notification.getMessage());
        // The pattern gives day, short month name and four-digit year.
        holder.dateView.setText(DateFormat.format("dd MMM, yyyy", calendar));
    }

    public static final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView messageView;
        public final TextView dateView;

        public NotificationViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.notificationTitleTextView);
            messageView = v.findViewById(R.id.notificationMessageTextView);
            dateView = v.findViewById(R.id.notificationDateTextView);
        }
    }
}
