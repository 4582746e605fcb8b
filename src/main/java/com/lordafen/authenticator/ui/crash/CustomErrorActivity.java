/*
 * Shows the crash screen that CustomActivityOnCrash opens after an uncaught exception. onCreate
 * finishes at once when the intent carries no crash config, and otherwise assigns the single
 * button one of two listeners depending on whether a restart is configured. shareErrorReport joins
 * a header, the stack trace, the activity log and the error details into one text. It encrypts
 * that text with AES in CBC mode using Secrets.KEY and Secrets.IV, Base64-encodes it and hands it
 * to a share chooser.
 */
package com.lordafen.authenticator.ui.crash;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.lordafen.authenticator.R;

import app.splash.ViewClickListener;

import app.ui.viewmodel.ErrorClickListener;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import encoder.Base64Impl;
import encoder.CharacterEncoder;

import security.Secrets;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CustomErrorActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_error);

        final Button restartButton = findViewById(R.id.restart_button);

        // The config is null when the intent was not built by the crash library, and the screen
        // then has nothing to show, so it closes.
        final CaocConfig crashData = CustomActivityOnCrash.getConfigFromIntent(getIntent());
        if (crashData == null) {
            finish();
            return;
        }

        final View.OnClickListener listener;
        // The button is relabelled as restart only when a restart is both enabled and has a target
        // class; otherwise it keeps its layout text and gets ErrorClickListener with code 2.
        if (crashData.isShowRestartButton() && crashData.getRestartActivityClass() != null) {
            restartButton.setText(R.string.restart_app);
            listener = new ViewClickListener(1, this);
        } else {
            listener = new ErrorClickListener(this, 2);
        }
        restartButton.setOnClickListener(listener);
    }

    /*
     * Builds the crash report, encrypts it and shares it as text
     */
    public final void shareErrorReport() {
        final String starter = "com.lordafen.authenticator" + getString(R.string.starter);
        final String separator = getString(R.string.separator);
        final String stackTraceTitle = getString(R.string.stack_stace);
        final String activityLogTitle = getString(R.string.activity_log);
        final String errorDetailsTitle = getString(R.string.error_details_string);
        final Application application = getApplication();
        // getStringExtra returns null for a missing extra, and string concatenation then writes
        // the text "null" into the report instead of failing.
        final String report = starter + separator + stackTraceTitle
                + getIntent().getStringExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE")
                + separator + activityLogTitle
                + getIntent().getStringExtra("cat.ereza.customactivityoncrash.EXTRA_ACTIVITY_LOG")
                + separator + errorDetailsTitle
                + CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent());

        // Encrypt, then Base64 encode
        String encryptedString = null;
        try {
            // The key must be 16, 24 or 32 bytes and the IV 16 bytes, or cipher.init throws; the
            // outer catch takes that exception.
            final SecretKeySpec eKey = new SecretKeySpec(Secrets.KEY, "AES");

            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            final IvParameterSpec ivParameter = new IvParameterSpec(Secrets.IV);
            cipher.init(Cipher.ENCRYPT_MODE, eKey, ivParameter);

            final CharacterEncoder base64EncryptionUtil = new Base64Impl();

            // PKCS5 padding rounds the output up to the next multiple of 16 bytes, always adding
            // at least one byte: a 100-byte report gives 112 bytes, and a 96-byte one also gives
            // 112.
            final byte[] encryptedBytes = cipher.doFinal(report.getBytes(StandardCharsets.UTF_8));

            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            final ByteArrayInputStream inputStream = new ByteArrayInputStream(encryptedBytes);
            try {
                base64EncryptionUtil.encode(inputStream, outputStream);
                // Base64 output is plain ASCII, so decoding it as ISO-8859-1 maps each byte to
                // exactly one character.
                encryptedString = outputStream.toString("8859_1");
            } catch (Exception e) {
                // Error is not a subclass of Exception, so the outer catch below does not take it
                // and it leaves shareErrorReport.
                throw new Error("CharacterEncoder.encode internal error");
            }

        } catch (Exception e) {
            // After a caught exception encryptedString is still null, and the share intent below
            // is still sent with that null text.
            e.printStackTrace();
        }

        final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, encryptedString);
        // createChooser makes the app picker appear on every share instead of reusing a default
        // app.
        startActivity(Intent.createChooser(sharingIntent, "Share error data using"));
    }

}
