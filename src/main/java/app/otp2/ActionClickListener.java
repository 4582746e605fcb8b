/*
 * Routes clicks from two screens by an integer kind. Kind 0 builds a request body holding the
 * phone number and enqueues an OTP resend through the API service; a ResendOtpCallback gets the
 * delegate as its enqueue callback, and that delegate wraps an OtpResultCallback built on the
 * activity's view model. Kind 1 copies the displayed code to the system clipboard and shows a
 * toast. Any other kind does nothing. The target is cast per kind, so it must be the matching
 * activity from construction on.
 */
package app.otp2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.auth.AuthService;
import app.auth.ResendOtpCallback;
import app.auth.Result;
import app.auth.ResultCallbackDelegate;

import com.lordafen.authenticator.R;
import com.lordafen.authenticator.ui.auth.ui.verifyotp.VerifyOtpActivity;
import com.lordafen.authenticator.ui.home.ui.HomeActivity;

import utils.DebugLog;

import java.io.IOException;
import java.util.HashMap;

import callbacks.OtpResultCallback;

import api.ApiFactory;
import api.OtpService;

/**
 * One listener for several buttons. The kind value picks the handler, and target must match it: 0
 * needs VerifyOtpActivity, 1 needs HomeActivity; MaterialDialog's buttons click themselves. A
 * mismatched target throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; it is fixed for the life of the listener.
     */
    public final int kind;
    /**
     * Held as Object and cast only inside the branch that needs it, so a wrong type fails at click
     * time, not at construction.
     */
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(final View view) {
        switch (kind) {
            case 0: {
                //resend otp button click
                VerifyOtpActivity activity = (VerifyOtpActivity) target;
                OtpViewModel viewModel = activity.viewModel;
                String phoneNumber = activity.phoneNumber;
                AuthService repository = viewModel.repository;
                OtpResultCallback resultCallback = new OtpResultCallback(0, viewModel);
                // The same delegate serves the asynchronous network callback and the synchronous
                // catch block, so every outcome of a resend reaches the view model by one route.
                ResultCallbackDelegate delegate = new ResultCallbackDelegate(resultCallback);
                try {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("mobile", phoneNumber);
                    // The body is a map with the single key "mobile". enqueue returns at once, and
                    // the result arrives later through ResendOtpCallback.
                    ApiFactory.getInstance().create(OtpService.class).sendOtp(map).enqueue(new ResendOtpCallback(delegate, phoneNumber));
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.printDebugLog("Exception = ", e.getMessage());
                    // A failure while building or enqueueing the call is wrapped in an IOException
                    // and passed to the delegate as a Result.Error, so the UI sees it like a
                    // network error.
                    delegate.onError(new Result.Error(new IOException("Error sending otp in", e)));
                }
                break;
            }
            case 1: {
                //copy to clipboard
                HomeActivity activity = (HomeActivity) target;
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Removes every space, then trims other whitespace at the ends; for example " 1234
                // 5678 " becomes "12345678".
                ClipData clip = ClipData.newPlainText("Acme Authenticator Code",
                        activity.passwordTextView.getText().toString().replace(" ", "").trim());
                // getSystemService may return null. In that case nothing is copied and no toast is
                // shown.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(activity, activity.getText(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                // MaterialDialog passes the dialog to its button's AbstractDialog.OnClickListener itself.
            }
        }
    }
}
