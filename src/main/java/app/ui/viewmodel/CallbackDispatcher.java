/*
 * One object serves many callback interfaces, and the kind number given at construction decides
 * what the shared callbacks do with their target. execute runs work for kinds 8, 9 and 10, and for
 * any other kind it reschedules every active transport context from a queue. onChanged updates one
 * of five screens from a LiveData value: kinds 0 to 3 each have their own case, and every other
 * kind goes to the default case. The remaining callbacks ignore kind and cast target to one fixed
 * type each, so the target must match the callback that will fire, or a ClassCastException
 * follows.
 */
package app.ui.viewmodel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.preference.Preference;

import com.lordafen.authenticator.ui.auth.ui.sendotp.SendOtpActivity;
import com.lordafen.authenticator.ui.auth.ui.verifyotp.VerifyOtpActivity;
import com.lordafen.authenticator.ui.devices.data.model.Device;
import com.lordafen.authenticator.ui.devices.ui.DeviceListActivity;
import com.lordafen.authenticator.ui.home.ui.HomeActivity;
import com.lordafen.authenticator.ui.notifications.Notification;
import com.lordafen.authenticator.ui.notifications.NotificationListActivity;
import com.lordafen.authenticator.ui.settings.SettingsFragment;

import app.devices.DeviceListAdapter;
import app.otp2.SendOtpResult;
import app.transcode.DeviceListResponse;

import device.otp.OtpOutcome;

import app.messaging.IntentStarter;
import app.messaging.MessengerClient;

import remoteconfig.FetchResponse;

import utils.SharedPrefs;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.google.android.datatransport.runtime.TransportContext;

import app.network.NetworkStatus;

import app.connectivity.ConnectivityUtils;

import app.scheduling.TaskQueue;
import app.scheduling.TaskRunner;

import app.store.ResultSupplier;
import app.store.ValueSupplier;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import app.model.NotificationsResponse;

import adapters.NotificationAdapter;

public final class CallbackDispatcher implements Observer, SettingsFragment.OnSettingsChangedListener, Preference.OnPreferenceChangeListener, SynchronizationGuard.CriticalSection, Continuation, OnCompleteListener, SuccessContinuation {
    /**
     * Read only by execute and onChanged; the other callbacks never look at it.
     */
    public final int kind;
    /**
     * Cast to a different type for each kind and each callback, so it must be the object that the
     * chosen branch expects.
     */
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object execute() {
        // Kinds 8 and 10 return their supplier's value, kind 9 runs the runner's scheduler and
        // returns null, and any other kind falls to the queue branch.
        switch (this.kind) {
            case 8:
                return ((ValueSupplier) this.target).get();
            case 9:
                ((TaskRunner) this.target).scheduler.run();
                return null;
            case 10:
                return ((ResultSupplier) this.target).get();
            default:
                TaskQueue queue = (TaskQueue) this.target;
                // Each active context loaded from the store is handed to the scheduler with the
                // argument 1. If the store has no active contexts, nothing is scheduled.
                for (TransportContext schedule : queue.store.loadActiveContexts()) {
                    queue.scheduler.schedule(schedule, 1);
                }
                return null;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        // Kinds 0 to 3 each cast target to one particular screen; any other kind is treated as the
        // notification list screen.
        switch (this.kind) {
            case 0:
                SendOtpActivity activity = (SendOtpActivity) this.target;
                final OtpState state = (OtpState) obj;
                // A null state leaves the screen untouched.
                if (state == null) {
                    int i = SendOtpActivity.DEFAULT_FLAGS;
                    activity.getClass();
                    return;
                }
                // The button follows the validity flag, so an invalid number disables continuing.
                activity.continueButton.setEnabled(state.valid);
                Integer errorResId = state.errorResId;
                // Only a state that carries a resource id sets an error text on the input field.
                if (errorResId != null) {
                    activity.phoneNumberInput.setError(activity.getString(errorResId.intValue()));
                    return;
                }
                return;
            case 1:
                VerifyOtpActivity activity2 = (VerifyOtpActivity) this.target;
                final SendOtpResult result = (SendOtpResult) obj;
                if (result == null) {
                    int i2 = VerifyOtpActivity.DEFAULT_CODE;
                    activity2.getClass();
                    return;
                }
                // 8 is the platform value for hiding a view without keeping its space, so the
                // progress bar disappears whatever the outcome.
                activity2.progressBar.setVisibility(8);
                // A message id means failure: the button is enabled again and the message is shown
                // as a short toast. Otherwise a non-null status opens the home screen and finishes
                // this one, so going back does not return to code entry.
                if (result.messageId != null) {
                    activity2.continueButton.setEnabled(true);
                    Toast.makeText(activity2, activity2.getString(result.messageId.intValue()), 0).show();
                    return;
                } else if (result.status != null) {
                    activity2.startActivity(new Intent(activity2, HomeActivity.class));
                    activity2.finish();
                    return;
                } else {
                    return;
                }
            case 2:
                DeviceListActivity activity3 = (DeviceListActivity) this.target;
                OtpOutcome otpOutcome = (OtpOutcome) obj;
                int i3 = DeviceListActivity.DEFAULT_CODE;
                activity3.getClass();
                // Null outcomes are ignored.
                if (otpOutcome == null) {
                    return;
                }
                // The code is used as a string resource id for an error toast. The device list is
                // rebuilt only when there is no code and a response is present.
                if (otpOutcome.code != null) {
                    Toast.makeText(activity3, otpOutcome.code.intValue(), 0).show();
                    return;
                } else if (otpOutcome.response != null) {
                    DeviceListAdapter adapter = activity3.adapter;
                    DeviceListResponse response = otpOutcome.response;
                    adapter.getClass();
                    // The current device is listed first
                    ArrayList arrayList = new ArrayList();
                    for (Device device : (List<Device>) response.data) {
                        if (device.getId().equals(SharedPrefs.get("device_id", null))) {
                            // With devices A, B and C where B matches the stored id, B is inserted
                            // at index 0, giving B, A, C. If several devices match, each later
                            // match is inserted ahead of the earlier ones, so the last match ends
                            // up first.
                            arrayList.add(0, device);
                        } else {
                            arrayList.add(device);
                        }
                    }
                    // The adapter's list is replaced with the reordered copy before refresh is
                    // called.
                    adapter.devices = arrayList;
                    adapter.refresh();
                    activity3.adapter.refresh();
                    return;
                } else {
                    return;
                }
            case 3:
                HomeActivity homeActivity = (HomeActivity) this.target;
                NetworkStatus networkStatus = (NetworkStatus) obj;
                // A null status or a disconnected one falls through to dismissing the dialog.
                if (networkStatus != null) {
                    int i4 = HomeActivity.DEFAULT_CODE;
                    homeActivity.getClass();
                    if (networkStatus.connected) {
                        int connectionType = ConnectivityUtils.getConnectionType(networkStatus.state);
                        // While connected, types 0 and 1 show the network error dialog, type 2
                        // dismisses it, and any other type leaves the dialog as it is.
                        if (connectionType == 0 || connectionType == 1) {
                            homeActivity.networkErrorDialog.show();
                            return;
                        } else if (connectionType != 2) {
                            return;
                        }
                    }
                }
                homeActivity.networkErrorDialog.dismiss();
                return;
            default:
                NotificationListActivity notificationListActivity = (NotificationListActivity) this.target;
                app.otp.OtpState listResult = (app.otp.OtpState) obj;
                int i5 = NotificationListActivity.REQUEST_CODE_NONE;
                notificationListActivity.getClass();
                if (listResult == null) {
                    return;
                }
                // Same pattern as the device branch: an error code gives a toast, and otherwise
                // the notification list is rebuilt from the response.
                if (listResult.code != null) {
                    Toast.makeText(notificationListActivity, listResult.code.intValue(), 0).show();
                    return;
                } else if (listResult.response != null) {
                    NotificationAdapter notificationListAdapter = notificationListActivity.adapter;
                    NotificationsResponse value = listResult.response;
                    notificationListAdapter.getClass();
                    ArrayList arrayList2 = new ArrayList();
                    for (Notification notification : (List<Notification>) value.items) {
                        // Notifications whose id equals the stored device id move to the front in
                        // the same way as devices, with the last match first.
                        if (notification.getId().equals(SharedPrefs.get("device_id", null))) {
                            arrayList2.add(0, notification);
                        } else {
                            arrayList2.add(notification);
                        }
                    }
                    notificationListAdapter.notifications = arrayList2;
                    notificationListAdapter.refresh();
                    notificationListActivity.adapter.refresh();
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * Ignores kind and sets a needsRefresh extra to true on the settings fragment's launch intent.
     */
    @Override
    public final void onRefresh() {
        ((SettingsFragment) this.target).launchIntent.putExtra("needsRefresh", true);
    }

    /**
     * Stores the new value under the fingerprint key. Returning true lets the preference accept
     * and keep the change.
     */
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // Kind 6, the fingerprint option: the PIN dialog reads it through the security manager.
        SharedPrefs.put(lock.SecurityManager.FINGERPRINT_KEY, newValue);
        return true;
    }

    /**
     * Starts the stored intent when the task finishes, whether it succeeded or failed, because the
     * task's result is never read.
     */
    @Override
    public final void onComplete(Task task) {
        IntentStarter.start((Intent) this.target);
    }

    /**
     * Ignores its input and returns an already completed task that holds the stored response.
     */
    @Override
    public final Task then(Object obj) {
        FetchResponse fetchResponse = (FetchResponse) this.target;
        return Tasks.forResult(fetchResponse);
    }

    /**
     * Turns a task's bundle into a string: a registration_id entry is returned first if present,
     * then an unregistered entry, and otherwise the error entry is turned into an IOException.
     */
    @Override
    public final Object then(Task task) throws IOException {
        MessengerClient messengerClient = (MessengerClient) this.target;
        messengerClient.getClass();
        // If the task failed with an IOException, getResult rethrows that same exception directly.
        Bundle bundle = (Bundle) ((Task<?>) task).getResult(IOException.class);
        if (bundle != null) {
            String string = bundle.getString("registration_id");
            if (string == null) {
                string = bundle.getString("unregistered");
                if (string == null) {
                    String string2 = bundle.getString("error");
                    // The error value RST is reported as INSTANCE_ID_RESET; any other error text
                    // is passed on as the exception message.
                    if ("RST".equals(string2)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    } else if (string2 != null) {
                        throw new IOException(string2);
                    } else {
                        // A bundle with none of the three keys is logged with a stack trace and
                        // reported as SERVICE_NOT_AVAILABLE, which is the same result as a null
                        // bundle.
                        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                }
            }
            return string;
        }
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
