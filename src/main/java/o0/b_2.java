/*
 * One callback object stands in for several listener interfaces: an IME content-commit listener, a
 * LiveData observer, auth and device-list result callbacks, an event-store query function, a task
 * completion listener and an OkHttp event-listener factory. The int l picks a branch in the
 * methods that switch on it, and each method casts the Object m to the type it needs, so an
 * instance only works for callbacks whose cast matches its m. Auth and device callbacks write
 * wrapped outcomes into view-model LiveData fields, while the observer branches react to OtpResult
 * values by updating an activity.
 */
package o0;

import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.Toast;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.lifecycle.Observer;

import app.eventstore.EventStore;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.auth.AuthService;
import app.auth.AuthSession;
import app.auth.Result;

import com.lordafen.authenticator.R;
import com.lordafen.authenticator.ui.auth.data.model.LoggedInUser;
import com.lordafen.authenticator.ui.auth.ui.sendotp.SendOtpActivity;
import com.lordafen.authenticator.ui.auth.ui.verifyotp.VerifyOtpActivity;

import device.otp.OtpOutcome;

import repository.OtpEvents;
import repository.OtpRepository;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

import androidx.core.view.ViewCompat;

import app.transcode.DeviceListResponse;

import okhttp3.Call;
import okhttp3.EventListener;

import utils.SharedPrefs;

import app.ui.viewmodel.OtpResult;
import app.ui.viewmodel.TaggedText;

import app.otp2.SendOtpResult;

/**
 * Shared callback implementation; {@code l} selects which behaviour applies and
 * {@code m} holds the object it acts on.
 */
public final class b_2 implements
        InputConnectionCompat.OnCommitContentListener,
        AuthSession.AuthListener,
        Observer,
        AuthService.AuthResultCallback,
        OtpRepository.DevicesCallback,
        EventStore.QueryFunction,
        OnCompleteListener,
        EventListener.Factory {

    /**
     * Branch selector: onChanged treats 2 as the send-OTP screen and every other value as the
     * verify screen, while onResult treats 1 as the verify view model and every other value as the
     * send view model. The other methods ignore it.
     */
    public final int l;

    /**
     * Target of the callback. Each method casts it to its own expected type, so invoking a
     * callback that does not match m fails with ClassCastException.
     */
    public final Object m;

    public b_2(int kind, Object target) {
        this.l = kind;
        this.m = target;
    }

    /**
     * Cancels the stored future whatever the task's outcome; passing false lets an already running
     * task finish instead of interrupting it.
     */
    @Override
    public final void onComplete(Task task) {
        ((ScheduledFuture<?>) m).cancel(false);
    }

    /**
     * Returns the same stored listener for every call, so all calls share one listener instance.
     */
    @Override
    public final EventListener create(Call call) {
        return (EventListener) m;
    }

    /**
     * Converts committed IME content into a ContentInfoCompat and offers it to the View in m. It
     * returns true only when the view consumes the content entirely, because performReceiveContent
     * returns null when nothing is left over.
     */
    public final boolean onCommitContent(InputContentInfoCompat contentInfo, int flags, Bundle opts) {
        View target1 = (View) m;
        int sdkInt = Build.VERSION.SDK_INT;
        boolean handled = false;
        // flag 1 asks for read permission on the content URI before it is used
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                contentInfo.requestPermission();
            } catch (Exception ex) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", ex);
                // A permission failure aborts the insert and reports the content as not handled,
                // returning false.
                return handled;
            }
            final InputContentInfo fwContent = (InputContentInfo) contentInfo.unwrap();
            // The caller's Bundle is copied rather than modified before the framework content info
            // is added to it.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", fwContent);
        }

        // The content URI becomes the single item of a ClipData labelled with the content's
        // description.
        final ClipData clip = new ClipData(
                contentInfo.getDescription(),
                new ClipData.Item(contentInfo.getContentUri()));

        final ContentInfoCompat.Builder builder;
        if (sdkInt >= 31) {
            builder = new ContentInfoCompat.Builder(clip, 2);
        }
        else {
            builder = new ContentInfoCompat.Builder(clip, 2);
        }
        builder.setLinkUri(contentInfo.getLinkUri());
        // When the permission branch did not run, opts is passed through unchanged and may be
        // null.
        builder.setExtras(opts);
        return ViewCompat.performReceiveContent(target1, builder.build()) == null;
    }

    @Override
    public final void onChanged(Object value) {
        switch (l) {
            case 2:
                {
                    final OtpResult result = (OtpResult) value;
                    SendOtpActivity target1 = (SendOtpActivity) m;
                    // A null result is ignored, which leaves the loading indicator as it was.
                    if (result == null) {
                        return;
                    }
                    target1.loadingIndicator.setVisibility(View.GONE);
                    // On error the button is re-enabled so the user can retry, and errorId is used
                    // as a string resource id for the toast.
                    if (result.errorId != null) {
                        target1.continueButton.setEnabled(true);
                        Toast.makeText(target1, result.errorId.intValue(), Toast.LENGTH_SHORT).show();
                    } else {
                        final TaggedText message = result.message;
                        if (message != null) {
                            Toast.makeText(target1, target1.getString(R.string.otp_send_successfully), Toast.LENGTH_SHORT).show();
                            SharedPrefs.put("phone_number", target1.phoneNumberInput.getText().toString());
                            SharedPrefs.put("otp_token", message.text);
                        }
                        // Navigation happens on every non-error result, even when message is null
                        // and nothing was stored.
                        target1.startActivity(new Intent(target1, VerifyOtpActivity.class));
                        target1.finish();
                    }
                }

                break;

            default:
                {
                    final OtpResult result = (OtpResult) value;
                    VerifyOtpActivity target2 = (VerifyOtpActivity) m;
                    if (result == null) {
                        return;
                    }
                    target2.progressBar.setVisibility(View.GONE);
                    if (result.errorId != null) {
                        target2.continueButton.setEnabled(true);
                        // value is reused to hold the string resource id for the shared toast
                        // below; the Integer unboxes in the (int) cast.
                        value = result.errorId;
                    } else {
                        final TaggedText message = result.message;
                        // A success without a message returns silently after hiding the progress
                        // bar.
                        if (message == null) {
                            return;
                        }
                        SharedPrefs.put("otp_token", message.text);
                        value = R.string.resend_otp_success;
                    }
                    Toast.makeText(target2, target2.getString((int) value), Toast.LENGTH_SHORT).show();
                }

                break;

        }
    }

    /**
     * Wraps an auth Result for one of two view models, chosen by l. A success's data must be a
     * LoggedInUser, or the cast fails.
     */
    @Override
    public final void onResult(Result result) {
        switch (l) {
            case 1:
                {
                    app.ui.viewmodel.OtpViewModel target1 = (app.ui.viewmodel.OtpViewModel) m;
                    // Anything other than Result.Success, including null, posts the failure string
                    // instead of the token.
                    if (result instanceof Result.Success) {
                        final LoggedInUser callback = (LoggedInUser) ((Result.Success) result).data;
                        target1.verifyOtpResult.setValue(
                                new OtpResult(new TaggedText(callback.getOtpToken(), 0)));
                    } else {
                        target1.verifyOtpResult.setValue(
                                new OtpResult(R.string.send_otp_failed));
                    }
                }

                break;

            default:
                {
                    app.otp2.OtpViewModel target2 = (app.otp2.OtpViewModel) m;
                    if (result instanceof Result.Success) {
                        final LoggedInUser callback2 = (LoggedInUser) ((Result.Success) result).data;
                        target2.sendOtpResult.setValue(
                                new SendOtpResult(new TaggedText(callback2.getDisplayName(), 4)));

                    } else {
                        target2.sendOtpResult.setValue(
                                new SendOtpResult(R.string.verify_otp_failed));
                    }
                }

                break;

        }
    }

    /**
     * Publishes the device list to the view model in m. Any non-Success event, including null,
     * becomes the device_fetch_failed outcome.
     */
    public final void onDevicesResult(OtpEvents result) {
        device.otp.OtpViewModel target3 = (device.otp.OtpViewModel) m;
        if (result instanceof OtpEvents.Success) {
            final List list = ((OtpEvents.Success) result).data;
            target3.result.setValue(
                    new OtpOutcome(new DeviceListResponse(list)));
        } else {
            target3.result.setValue(
                    new OtpOutcome(R.string.device_fetch_failed));
        }
    }

    /**
     * m is the map to fill and the query cursor arrives as the argument. The returned value is
     * always null, so results must be read from the map.
     */
    @Override
    public final Object apply(Object misc) {
        return readMetadata((Map) m, (Cursor) misc);
    }

    // Groups the metadata rows (event id, name, value) by event id.
    private static Object readMetadata(Map map, Cursor cursor) {
        // Reads from the cursor's current position to its end and does not close the cursor; an
        // empty cursor leaves the map unchanged. For example, rows (5,a,x), (5,b,y) and (7,c,z)
        // give id 5 two entries and id 7 one.
        while (cursor.moveToNext()) {
            final long eventId = cursor.getLong(0);
            Set set;
            // Keys are boxed Long values, and a missing id gets a new HashSet before its first
            // entry is added.
            if ((set = (Set) map.get(eventId)) == null) {
                set = new HashSet<>();
                map.put(eventId, set);
            }
            set.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

}
