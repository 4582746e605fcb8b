/*
 * Handles SMS Retriever broadcasts and ignores every other action. On status 0 it takes the
 * 8-digit code from the message, unregisters the activity's receiver from LocalBroadcastManager
 * and passes the code to verifyOtp. For status codes 7, 13 and 17 it shows an error text, and for
 * 15 it only logs. Every callback casts listener to VerifyOtpActivity, so listener must be that
 * activity or null.
 */
package com.lordafen.authenticator.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lordafen.authenticator.ui.auth.ui.verifyotp.VerifyOtpActivity;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import utils.DebugLog;

public class OtpReceiver extends BroadcastReceiver {
    /**
     * May be null, in which case results are only logged; any non-null value other than
     * VerifyOtpActivity throws ClassCastException.
     */
    public OtpListener listener;

    public interface OtpListener {
        void onOTPReceivedError(String error);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
            BaseBundle extras = intent.getExtras();
            Status status = null;
            if (extras != null) {
                // If the intent has no extras, status stays null and the broadcast is dropped
                // after logging.
                status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
            }
            DebugLog.printDebugLog("onReceive - status = ", "" + status);
            if (status != null) {
                int statusCode = status.getStatusCode();
                // Non-zero codes other than 7, 13, 15 and 17 fall through with no callback.
                if (statusCode != 0) {
                    if (statusCode == 7) {
                        OtpListener otpListener = this.listener;
                        if (otpListener != null) {
                            ((VerifyOtpActivity) otpListener).showOtpError("NETWORK ERROR");
                        }
                    } else if (statusCode == 13) {
                        OtpListener otpListener2 = this.listener;
                        if (otpListener2 != null) {
                            ((VerifyOtpActivity) otpListener2).showOtpError("SOME THING WENT WRONG");
                        }
                    } else if (statusCode == 15) {
                        OtpListener otpListener3 = this.listener;
                        if (otpListener3 != null) {
                            VerifyOtpActivity verifyOtpActivity = (VerifyOtpActivity) otpListener3;
                            verifyOtpActivity.getClass();
                            // Timeout only logs; the activity gets no error and keeps waiting.
                            DebugLog.printDebugLog("onOTPTimeOut = ", "TIMEOUT");
                        }
                    } else if (statusCode == 17) {
                        OtpListener otpListener4 = this.listener;
                        if (otpListener4 != null) {
                            ((VerifyOtpActivity) otpListener4).showOtpError("API NOT CONNECTED");
                        }
                    }
                } else {
                    // extras is non-null here, because status could only be read from it.
                    String message = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                    // Keep the last 8-digit number found in the SMS
                    Matcher matcher = Pattern.compile("\\b\\d{8}\\b").matcher(message);
                    // If nothing matches, the empty string stays and is still passed to verifyOtp.
                    // For "A 12345678 B 87654321" the loop ends with 87654321, and a 9-digit run
                    // such as 123456789 never matches because of the word boundaries.
                    String otpCode = "";
                    while (matcher.find()) {
                        otpCode = matcher.group(0);
                    }
                    // The code itself never goes to the log
                    String maskedCode = otpCode.replaceAll("\\d", "*");
                    // The log line shows only asterisks, e.g. "********", followed by the
                    // listener's toString.
                    DebugLog.printDebugLog("otpCode = ", new StringBuilder(maskedCode).append(" ").append(this.listener).toString());
                    if (this.listener != null) {
                        VerifyOtpActivity activity = (VerifyOtpActivity) this.listener;
                        activity.getClass();
                        // Drop the activity's receiver registration from the shared manager
                        OtpReceiver otpReceiver = activity.receiver;
                        LocalBroadcastManager.getInstance(activity.getApplicationContext()).unregisterReceiver(otpReceiver);
                        DebugLog.printDebugLog("onOTPReceived = ", maskedCode);
                        // Runs after unregistering, so a later broadcast cannot reach this
                        // activity through that registration.
                        activity.verifyOtp(otpCode);
                    }
                }
            }
        }
    }
}
