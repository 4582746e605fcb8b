/*
 * Exercises the device list and notification list screens against an HTTP service that is started
 * from a properties file before each test and stopped after it. Setup also fetches the remote
 * config and reads a key from it once activation completes. Helpers sign devices in through the
 * service's sendotp and verifyotp endpoints, taking the OTP from what the service prints to
 * System.out, and decrypt the returned payload to get each device's id and API key. signInCurrent
 * then stores those in SharedPrefs so the screens act as that device. Because the service answers
 * on other threads, every check polls with waitFor, which idles the main looper between sleeps.
 */
package com.lordafen.authenticator.ui.devices;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import adapters.NotificationAdapter;
import app.devices.DeviceListAdapter;
import com.lordafen.authenticator.R;
import com.lordafen.authenticator.ui.devices.data.model.Device;
import com.lordafen.authenticator.ui.devices.ui.DeviceListActivity;
import com.lordafen.authenticator.ui.notifications.NotificationListActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import remoteconfig.RemoteConfig;
import server.StandInServer;
import utils.AppInfo;
import utils.SharedPrefs;
import util.Util;

/** The device list and the notification list against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class DevicesAndNotificationsTest {
    private static final String PHONE = "9876543210";
    private StandInServer server;
    /**
     * Holds the string that the remote config keeps under AppInfo.SILLY_KEY; both the AES key for
     * sign-in payloads and the key passed to Util.encrypt come from it.
     */
    private String key;

    @Before
    public void startService() throws Exception {
        Properties settings = StandInServer.settings("stubs/server/service.properties");
        server = new StandInServer(settings);
        server.start();
        // The fetchAndActivate task must complete before getString, or the key read below could
        // come from the values that were active before the fetch.
        waitFor(RemoteConfig.getInstance().fetchAndActivate()::isComplete);
        key = RemoteConfig.getInstance().getString(AppInfo.SILLY_KEY);
    }

    @After
    public void stopService() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void listsDevicesCurrentFirstAndDeletesAnother() throws Exception {
        // The tablet signs in before the app's own device, which signInCurrent also stores in
        // SharedPrefs as the current one.
        signIn("Tablet");
        String[] current = signInCurrent();
        DeviceListActivity activity = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        // Two devices are expected: the tablet and the phone just stored as current.
        waitFor(() -> activity.adapter.getItemCount() == 2);

        DeviceListAdapter.DeviceViewHolder first = row(activity.recyclerView, 0);
        DeviceListAdapter.DeviceViewHolder second = row(activity.recyclerView, 1);
        // The first row is expected to be the stored device, flagged as current and offering no
        // remove control, while the tablet row shows its name and no current flag.
        assertEquals(current[0], ((Device) activity.adapter.devices.get(0)).getId());
        assertEquals(View.VISIBLE, first.currentDeviceView.getVisibility());
        assertEquals(View.GONE, first.removeView.getVisibility());
        assertEquals("Tablet", second.nameView.getText().toString());
        assertEquals(View.GONE, second.currentDeviceView.getVisibility());

        // Deleting is expected to remove the row, show the success toast and close the loading
        // dialog, leaving only the current device on the service, which is checked with a direct
        // devices request.
        confirmDelete(second);
        waitFor(() -> activity.adapter.getItemCount() == 1);
        assertEquals(activity.getString(R.string.device_deleted_success), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.loadingDialog.isShowing());
        // The "d" field of the service's answer holds the array of devices left for this phone and
        // API key.
        JSONArray left = post("devices", credentials(current)).getJSONArray("d");
        assertEquals(1, left.length());
        assertEquals(current[0], left.getJSONObject(0).getString("id"));
    }

    @Test
    public void listsTheNotificationOfASecondDeviceSigningIn() throws Exception {
        // This time the app's device signs in first, so the tablet's sign-in is the newer event
        // and is expected at position 0, with the tablet's name in the message.
        signInCurrent();
        signIn("Tablet");
        NotificationListActivity activity = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        waitFor(() -> activity.adapter.getItemCount() == 2);

        NotificationAdapter.NotificationViewHolder newest = row(activity.recyclerView, 0);
        assertEquals("New device signed in", newest.titleView.getText().toString());
        assertEquals("Device Tablet signed in", newest.messageView.getText().toString());
    }

    @Test
    public void fetchFailuresToast() throws Exception {
        // A phone is stored with an API key that no sign-in returned, and no device id is stored,
        // so both list fetches are expected to fail.
        SharedPrefs.put("phone_number", PHONE);
        SharedPrefs.put("api_key", "not-a-key");
        Activity devices = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        // ShadowToast counts toasts over the whole test, so the notification screen's toast is
        // awaited as the second one; the two screens are expected to use different failure texts.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(devices.getString(R.string.device_fetch_failed), ShadowToast.getTextOfLatestToast());

        Robolectric.buildActivity(NotificationListActivity.class).setup();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(devices.getString(R.string.something_wrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteFailuresToastAndKeepTheRow() throws Exception {
        String[] other = signIn("Tablet");
        String[] current = signInCurrent();
        DeviceListActivity activity = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        waitFor(() -> activity.adapter.getItemCount() == 2);

        // The service has already forgotten the device, then it is gone altogether.
        post("deletedevice", credentials(current).put("deviceid", Util.encrypt(other[0], key)));
        // The row is still shown, so confirming makes the app ask for a delete that the service
        // can no longer carry out, which is expected to give the delete-failed toast.
        confirmDelete(row(activity.recyclerView, 1));
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(activity.getString(R.string.device_delete_failed), ShadowToast.getTextOfLatestToast());
        // With the service stopped, the next delete cannot connect and is expected to give the
        // generic something_wrong toast instead.
        server.stop();
        // Setting the field to null keeps stopService from stopping the service a second time.
        server = null;
        confirmDelete(row(activity.recyclerView, 1));
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(activity.getString(R.string.something_wrong), ShadowToast.getTextOfLatestToast());
        // After both failures, both rows remain and the loading dialog is closed again.
        assertEquals(2, activity.adapter.getItemCount());
        assertFalse(activity.loadingDialog.isShowing());
    }

    /** Signs a device in as the OTP screens do, reading the code from the service's console. */
    private String[] signIn(String name) throws Exception {
        // The OTP is read from what the service prints during sendotp, so System.out is swapped
        // for a buffer and restored in finally, even if the request throws.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        String token;
        try {
            token = post("sendotp", new JSONObject().put("mobile", PHONE)).getJSONObject("d").getString("p1");
        } finally {
            System.setOut(console);
        }
        // find() takes the first match in the buffer; if the phone number or the printed format
        // differ, the assertion below fails the sign-in.
        Matcher otp = Pattern.compile("OTP for " + PHONE + ": (\\d+)").matcher(printed.toString());
        assertTrue(otp.find());
        // verifyotp receives the token that sendotp returned as p1, together with the code and the
        // device details; its own p1 is an encrypted, comma-separated payload.
        String p1 = post("verifyotp", new JSONObject().put("mobile", PHONE).put("otp", otp.group(1))
                .put("otptoken", token).put("devicename", name).put("devicetype", "Android")
                .put("deviceversion", "15")).getJSONObject("d").getString("p1");
        // The first 16 UTF-8 bytes of the remote config key serve as both the AES-128 key and the
        // IV; a key shorter than 16 bytes makes arraycopy throw IndexOutOfBoundsException.
        byte[] keyBytes = new byte[16];
        System.arraycopy(key.getBytes(StandardCharsets.UTF_8), 0, keyBytes, 0, 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
        String[] parts = new String(cipher.doFinal(Base64.getDecoder().decode(p1)), StandardCharsets.UTF_8).split(",");
        // Field 0 of the decrypted payload is kept as the device id and field 5 as the API key, in
        // the order signInCurrent stores them; a payload with fewer than six fields throws
        // ArrayIndexOutOfBoundsException.
        return new String[] {parts[0], parts[5]};
    }

    /** Signs in the device the app runs on, storing what verification stores. */
    private String[] signInCurrent() throws Exception {
        String[] device = signIn("Phone");
        SharedPrefs.put("phone_number", PHONE);
        SharedPrefs.put("device_id", device[0]);
        SharedPrefs.put("api_key", device[1]);
        return device;
    }

    private JSONObject credentials(String[] device) throws Exception {
        // The API key goes to the service encrypted with Util.encrypt under the remote config key,
        // next to the plain phone number.
        return new JSONObject().put("mobile", PHONE).put("apikey", Util.encrypt(device[1], key));
    }

    private static JSONObject post(String path, JSONObject body) throws Exception {
        // These calls bypass the app and talk to the service directly on the loopback address; an
        // error status of 400 or above makes getInputStream throw an IOException, which fails the
        // test.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8089/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static void confirmDelete(DeviceListAdapter.DeviceViewHolder row) {
        // removeView opens a confirmation dialog, and only its positive button starts the delete.
        row.removeView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @SuppressWarnings("unchecked")
    private static <T extends RecyclerView.ViewHolder> T row(RecyclerView list, int position) {
        // A RecyclerView creates and binds no rows until it is measured and laid out, so the list
        // is first given a fixed size of 480 by 800 pixels.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return (T) list.findViewHolderForAdapterPosition(position);
    }

    /** Runs the main looper until the service's answer has arrived, for at most ten seconds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round checks the condition first, then idles the main looper to run posted
        // callbacks, then sleeps 20 ms so the service's threads can answer; 500 rounds of 20 ms
        // make up the limit.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 500);
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
