/*
 * Drives SendOtpActivity and VerifyOtpActivity against a StandInServer on the local machine,
 * reading each sent code from the server's console output captured into a buffer. startService and
 * stopService wrap every test: the server is started and System.out redirected before it, then
 * restored and stopped after it, unless the test stopped the server itself and set the field to
 * null. sendOtp, lastCode and nextStarted step through the send flow, while waitFor idles the main
 * looper until a server answer has been handled. Results are read from views, toasts, started
 * intents and SharedPrefs.
 */
package com.lordafen.authenticator.ui.auth;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;
import com.lordafen.authenticator.R;
import com.lordafen.authenticator.ui.auth.ui.sendotp.SendOtpActivity;
import com.lordafen.authenticator.ui.auth.ui.verifyotp.VerifyOtpActivity;
import com.lordafen.authenticator.ui.home.ui.HomeActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import remoteconfig.RemoteConfig;
import server.StandInServer;
import utils.SharedPrefs;

/** Phone entry and OTP verification against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class OtpScreensTest {
    private static final String PHONE = "9876543210";
    private StandInServer server;
    /**
     * Receives everything printed during a test; lastCode searches it for sent codes and the
     * resend test counts them.
     */
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private PrintStream systemOut;

    @Before
    public void startService() throws Exception {
        Properties settings = StandInServer.settings("stubs/server/service.properties");
        server = new StandInServer(settings);
        server.start();
        // The service prints each code it "sends" by SMS on its console.
        systemOut = System.out;
        // Autoflush makes each printed line reach the buffer at once, so a code can be read as
        // soon as the send has completed.
        System.setOut(new PrintStream(console, true));
    }

    @After
    public void stopService() {
        System.setOut(systemOut);
        // A test that stops the server itself sets this to null, so it is not stopped twice.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void typedNumberSendsTheOtpAndOpensVerification() throws Exception {
        SendOtpActivity activity = Robolectric.buildActivity(SendOtpActivity.class).setup().get();
        activity.phoneNumberInput.setText(PHONE);
        assertTrue(activity.continueButton.isEnabled());
        activity.continueButton.performClick();
        // Right after the click the button is disabled and the spinner shown while the request is
        // in flight.
        assertFalse(activity.continueButton.isEnabled());
        assertEquals(View.VISIBLE, activity.loadingIndicator.getVisibility());

        assertEquals(VerifyOtpActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The server's codes are eight digits, the length the verification screen requires in the
        // tests below.
        assertEquals(8, lastCode().length());
        assertEquals(activity.getString(R.string.otp_send_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, SharedPrefs.get("phone_number", null));
        assertTrue(SharedPrefs.get("otp_token", "").matches("[0-9a-f]{32}"));
    }

    @Test
    public void sentCodeVerifiesStoresTheDeviceAndOpensHome() throws Exception {
        String code = sendOtp();
        VerifyOtpActivity activity = Robolectric.buildActivity(VerifyOtpActivity.class).setup().get();
        // The label comes from the number stored by the send step, as this activity is built
        // without extras.
        assertEquals(PHONE, ((android.widget.TextView) activity.findViewById(R.id.phoneNumberLabel)).getText().toString());
        activity.otpInputView.setText(code);
        assertTrue(activity.continueButton.isEnabled());
        activity.continueButton.performClick();

        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("true", SharedPrefs.get("is_logged_in", null));
        assertEquals("lordafen.local", SharedPrefs.get("domain", null));
        assertEquals("7", SharedPrefs.get("token_size", null));
        // Thirty-two characters from A to Z and 2 to 7, the base32 alphabet.
        assertTrue(SharedPrefs.get("secrete_key", "").matches("[A-Z2-7]{32}"));
        assertTrue(SharedPrefs.get("api_key", "").matches("[0-9a-f]{32}"));
        // The service now knows the stored device.
        assertTrue(post("checkversion", "{\"version\":\"1.0.0\",\"deviceid\":\"" + SharedPrefs.get("device_id", "") + "\"}")
                .contains("DEVICEFOUND"));
    }

    @Test
    public void pickedHintKeepsTheLastTenDigitsAndSendsAtOnce() throws Exception {
        SendOtpActivity activity = Robolectric.buildActivity(SendOtpActivity.class).setup().get();
        // The hint result goes straight to onActivityResult; the +91 prefix is dropped, leaving
        // the last ten digits, and the send starts with no click.
        activity.onActivityResult(10111, Activity.RESULT_OK,
                new Intent().putExtra(Credential.EXTRA_KEY, new Credential.Builder("+91" + PHONE).build()));
        assertEquals(PHONE, activity.phoneNumberInput.getText().toString());
        assertEquals(VerifyOtpActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals(PHONE, SharedPrefs.get("phone_number", null));
    }

    @Test
    public void phoneNumberNeedsEightToTwelveCharactersAndHelpTapsToast() {
        SendOtpActivity activity = Robolectric.buildActivity(SendOtpActivity.class).setup().get();
        // Seven characters is one below the minimum, so continue stays disabled and the field
        // shows the error.
        activity.phoneNumberInput.setText("1234567");
        assertFalse(activity.continueButton.isEnabled());
        assertEquals(activity.getString(R.string.invalid_phone_number), activity.phoneNumberInput.getError().toString());
        activity.phoneNumberInput.setText("123456789012");
        assertTrue(activity.continueButton.isEnabled());
        // Thirteen is one above the maximum of twelve, so the 8 to 12 range is checked at both
        // ends.
        activity.phoneNumberInput.setText("1234567890123");
        assertFalse(activity.continueButton.isEnabled());

        activity.findViewById(R.id.countryCodeInputView).performClick();
        assertEquals("India (IN +91)", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.phoneNumberInputCaptionLabel).performClick();
        assertEquals(activity.getString(R.string.contact_admin), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownNumberOrNoServiceToastsAndReenablesContinue() throws Exception {
        SendOtpActivity activity = Robolectric.buildActivity(SendOtpActivity.class).setup().get();
        activity.phoneNumberInput.setText("1111111111");
        // The IME done action submits like the continue button.
        activity.phoneNumberInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(activity.continueButton.isEnabled());
        // The server refuses an unknown number; the failure re-enables continue, hides the spinner
        // and shows a toast.
        waitFor(activity.continueButton::isEnabled);
        assertEquals(activity.getString(R.string.send_otp_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.loadingIndicator.getVisibility());

        // With the server stopped the request cannot connect; the field is nulled so stopService
        // skips it.
        server.stop();
        server = null;
        activity.phoneNumberInput.setText(PHONE);
        activity.continueButton.performClick();
        // Toasts are not reset in this test, so a count of two is the first failure toast plus
        // this one.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(activity.continueButton.isEnabled());
        assertEquals(activity.getString(R.string.send_otp_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(SharedPrefs.get("otp_token", null));
    }

    @Test
    public void codeNeedsEightCharactersAndAWrongOneToastsAndReenablesContinue() throws Exception {
        sendOtp();
        VerifyOtpActivity activity = Robolectric.buildActivity(VerifyOtpActivity.class).setup().get();
        // Whitespace alone is treated as empty and gives invalid_otp, not the size error.
        activity.otpInputView.setText("  ");
        assertFalse(activity.continueButton.isEnabled());
        assertEquals(activity.getString(R.string.invalid_otp), activity.otpInputView.getError().toString());
        activity.otpInputView.setText("1234567");
        assertEquals(activity.getString(R.string.invalid_otp_size), activity.otpInputView.getError().toString());

        // Picks a code that cannot match the one sent: 11111111 when the sent code is 00000000,
        // otherwise 00000000.
        activity.otpInputView.setText(lastCode().equals("00000000") ? "11111111" : "00000000");
        activity.otpInputView.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        waitFor(activity.continueButton::isEnabled);
        assertEquals(activity.getString(R.string.verify_otp_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertFalse(activity.isFinishing());
        assertNull(SharedPrefs.get("is_logged_in", null));
    }

    @Test
    public void resendStoresTheNewTokenAndItsCodeVerifies() throws Exception {
        sendOtp();
        String firstToken = SharedPrefs.get("otp_token", null);
        VerifyOtpActivity activity = Robolectric.buildActivity(VerifyOtpActivity.class).setup().get();
        activity.resendButton.performClick();
        // sendOtp reset the toasts, so the resend's own toast is the first one counted.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(activity.getString(R.string.resend_otp_success), ShadowToast.getTextOfLatestToast());
        assertNotEquals(firstToken, SharedPrefs.get("otp_token", null));
        // Splitting on the marker gives one piece more than it has occurrences: the send plus the
        // resend give three pieces, so two codes.
        assertEquals(2, console.toString().split("OTP for ").length - 1);

        // lastCode returns the newest match, the resent code, which must verify against the new
        // token.
        activity.otpInputView.setText(lastCode());
        activity.continueButton.performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void smsWithTheCodeVerifiesAndErrorStatusesAreReported() throws Exception {
        String code = sendOtp();
        ActivityController<VerifyOtpActivity> screen = Robolectric.buildActivity(VerifyOtpActivity.class).setup();
        VerifyOtpActivity activity = screen.get();
        // All four failure broadcasts are queued before the looper runs and are then handled in
        // sending order; the expected log keeps that order, with 15 logged as a timeout rather
        // than an error.
        for (int statusCode : new int[] {7, 13, 15, 17}) {
            activity.sendBroadcast(sms(statusCode, null));
        }
        shadowOf(getMainLooper()).idle();
        String logged = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Authenticator")) {
            // Only lines starting with onOTP are kept, so other logging under the same tag does
            // not affect the comparison.
            logged += item.msg.startsWith("onOTP") ? item.msg + "\n" : "";
        }
        assertEquals("onOTPReceivedError = NETWORK ERROR\n"
                + "onOTPReceivedError = SOME THING WENT WRONG\nonOTPTimeOut = TIMEOUT\n"
                + "onOTPReceivedError = API NOT CONNECTED\n", logged);
        // The latest toast comes from the last status sent.
        assertEquals("API NOT CONNECTED", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The code is found inside the full SMS text and verified without pressing continue.
        activity.sendBroadcast(sms(0, "Your code is " + code + ". Valid for 10 minutes. FA+9qCX9VSu"));
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals("true", SharedPrefs.get("is_logged_in", null));
        // The closed screen's receiver is gone, so it no longer holds the activity.
        screen.pause().stop().destroy();
        assertTrue(shadowOf(activity.getApplication()).getReceiversForIntent(sms(0, null)).isEmpty());
    }

    /**
     * A null message leaves the extra null, as in the error broadcasts.
     */
    private static Intent sms(int statusCode, String message) {
        return new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(statusCode))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
    }

    /** Sends the OTP from the phone screen, as the app does before verification; the code sent. */
    private String sendOtp() throws Exception {
        // The remote-config fetch is allowed to complete before the phone screen is built.
        waitFor(RemoteConfig.getInstance().fetchAndActivate()::isComplete);
        SendOtpActivity activity = Robolectric.buildActivity(SendOtpActivity.class).setup().get();
        activity.phoneNumberInput.setText(PHONE);
        activity.continueButton.performClick();
        // Waiting for the verify screen to start means the send has completed and its code has
        // been printed.
        nextStarted(activity);
        // Toasts from the send are cleared so callers count only their own; the resend test waits
        // for a count of one.
        ShadowToast.reset();
        return lastCode();
    }

    private String lastCode() {
        // Every code printed for PHONE matches; the loop keeps the last one, so a resend's code
        // wins, and null is returned when none was printed.
        Matcher otp = Pattern.compile("OTP for " + PHONE + ": (\\d+)").matcher(console.toString());
        String code = null;
        while (otp.find()) {
            code = otp.group(1);
        }
        return code;
    }

    /** The next activity the given one starts, other than the hint picker, once it has started it. */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // Intents without a component are taken off the queue and dropped, so an implicit
        // hint-picker request does not end the wait. The one-element array carries the result out
        // of the lambda.
        waitFor(() -> {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                next[0] = intent;
            }
            return next[0] != null;
        });
        return next[0];
    }

    private static String post(String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8089/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws here on an error status, so a refused request fails the test.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper until the service's answer has arrived, for at most ten seconds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each round and round 500 fails the assertion; the sleep
        // gives the server's threads time to answer between looper runs.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 500);
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
