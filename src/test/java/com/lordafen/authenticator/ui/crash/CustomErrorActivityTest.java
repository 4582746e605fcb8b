/*
 * Drives the crash screen the way the crash library's handler would, by starting it with a stack
 * trace, an activity log and the library's config as intent extras. It then checks that the
 * restart button shares the report through a chooser, as Base64 text encrypted with AES/CBC under
 * the key and IV from Secrets. A second test starts the screen with no extras and expects it to
 * finish at once. Both rely on Robolectric running the activity lifecycle on the test thread.
 */
package com.lordafen.authenticator.ui.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import com.lordafen.authenticator.R;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import security.Secrets;

@RunWith(RobolectricTestRunner.class)
public class CustomErrorActivityTest {

    @Test
    public void crashScreenSharesTheReportEncrypted() throws Exception {
        // The extras CustomActivityOnCrash's handler puts on the error activity's intent.
        StringWriter trace = new StringWriter();
        // The printed trace is kept so that the decrypted report can later be checked to contain
        // it word for word.
        new IllegalStateException("boom").printStackTrace(new PrintWriter(trace));
        Intent crash = new Intent(RuntimeEnvironment.getApplication(), CustomErrorActivity.class)
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE", trace.toString())
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_ACTIVITY_LOG", "created SplashActivity")
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_CONFIG", CustomActivityOnCrash.getConfig());
        // setup() runs create, start, resume and visible, so the button and its click listener
        // exist before the click below.
        CustomErrorActivity screen = Robolectric.buildActivity(CustomErrorActivity.class, crash).setup().get();
        Button button = screen.findViewById(R.id.restart_button);
        assertEquals(screen.getString(R.string.restart_app), button.getText().toString());

        button.performClick();
        // The first activity the click starts is expected to be a chooser whose wrapped intent in
        // EXTRA_INTENT carries the report as EXTRA_TEXT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Secrets.KEY, "AES"), new IvParameterSpec(Secrets.IV));
        // Base64.DEFAULT decoding tolerates line breaks in the shared text, and doFinal strips the
        // PKCS5 padding but throws if the key, IV or padding do not match.
        String report = new String(cipher.doFinal(Base64.decode(shared, Base64.DEFAULT)), StandardCharsets.UTF_8);
        // The package name is expected to be followed directly by "Error report", with no
        // separator between them.
        assertTrue(report.startsWith("com.lordafen.authenticatorError report"));
        assertTrue(report.contains(trace.toString()));
        assertTrue(report.contains("created SplashActivity"));
    }

    @Test
    public void closesWithoutCrashData() {
        // Without the stack trace and config extras, the screen is expected to finish during
        // setup().
        assertTrue(Robolectric.buildActivity(CustomErrorActivity.class).setup().get().isFinishing());
    }
}
