/*
 * Collects a phone number and requests a one-time code for it. onCreate launches the Play services
 * phone-number hint picker. A picked number comes back through onActivityResult, is cut to ten
 * characters, put in the input field and sent at once. Typing, editor actions and taps are handled
 * by listener objects that receive this activity. sendOtp posts the number to the OTP service and
 * routes the outcome to the shared OtpViewModel, whose send and verify results this activity
 * observes. The GoogleApiClient callbacks only log.
 */
package com.lordafen.authenticator.ui.auth.ui.sendotp;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import api.ApiFactory;
import api.OtpService;

import o0.b_2;

import com.lordafen.authenticator.R;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.internal.LifecycleCallback;

import app.auth.AuthCallbackDelegate;
import app.auth.AuthCallbacks;
import app.auth.AuthSession;
import app.auth.Result;
import app.auth.SendOtpCallback;

import com.google.android.gms.auth.api.Auth;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import androidx.core.content.res.ResourcesCompat;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import app.ui.viewmodel.ErrorClickListener;
import app.ui.viewmodel.OtpViewModel;
import app.ui.viewmodel.PhoneTextWatcher;
import app.ui.viewmodel.SendOtpClickListener;
import app.ui.viewmodel.SendOtpEditorActionListener;
import app.ui.viewmodel.CallbackDispatcher;
import app.ui.viewmodel.ViewModelFactory;

import com.google.android.gms.common.internal.Preconditions;

import utils.DebugLog;

public class SendOtpActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public static final int DEFAULT_FLAGS = 0;

    public OtpViewModel viewModel;
    public EditText phoneNumberInput;
    public Button continueButton;
    public ProgressBar loadingIndicator;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.printDebugLog("OnActivityResult =  ", requestCode + " " + resultCode);
        // Only the hint picker launched in onCreate uses this request code; any other result is
        // ignored here.
        if (requestCode == 10111) {
            // -1 is Activity.RESULT_OK, meaning the user picked an entry; the credential's id
            // holds the phone number itself.
            if (resultCode == -1) {
                Credential credential = (Credential) data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                if (credential != null) {
                    TextView textView = phoneNumberInput;
                    String phoneNumber = credential.getId();
                    // Keep only the last 10 digits of the picked number
                    if (phoneNumber.length() != 10) {
                        // Longer ids keep their last ten characters, so the 13-character
                        // "+911234567890" becomes "1234567890". Ids shorter than ten become an
                        // empty string, which leaves the field blank while sendOtp still runs.
                        if (phoneNumber.length() > 10) {
                            phoneNumber = phoneNumber.substring(phoneNumber.length() - 10);
                        } else {
                            phoneNumber = "";
                        }
                    }
                    textView.setText(phoneNumber);
                    // The request goes out straight away, without the user pressing continue.
                    sendOtp();
                }
            } else if (resultCode == 1002) {
                // Result 1002 is only logged; every other result code from the picker is ignored.
                DebugLog.printDebugLog("Hint No - ", "No hint available");
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_send_otp);
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and reports failures to onConnectionFailed. Its context is used below to build the
        // picker's PendingIntent.
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).enableAutoManage(this, 0, this).addApi(Auth.CREDENTIALS_API).build();
        CredentialPickerConfig pickerConfig = new CredentialPickerConfig.Builder().build();
        String[] accountTypes = new String[0];
        // Asks the picker for phone numbers; the empty account-type array adds no account types.
        HintRequest hintRequest = new HintRequest.Builder().setHintPickerConfig(pickerConfig).setPhoneNumberIdentifierSupported(true).setAccountTypes(accountTypes).build();
        Context context = googleApiClient.getContext();
        // The credentials API is added without options, so no session id comes with them.
        String logSessionId = null;
        Preconditions.checkNotNull(context, "context must not be null");
        // Because logSessionId starts as null, this branch runs: a fresh random 16-byte id is
        // generated, Base64-encoded and attached to the picker intent.
        if (TextUtils.isEmpty(logSessionId)) {
            byte[] sessionBytes = new byte[16];
            new SecureRandom().nextBytes(sessionBytes);
            logSessionId = Base64.encodeToString(sessionBytes, 11);
        } else {
            Preconditions.checkNotNull(logSessionId);
        }
        // The picker intent is built by hand on the credentials PICKER action, with the
        // calling-package extra left null.
        Intent pickerIntent = new Intent("com.google.android.gms.auth.api.credentials.PICKER")
                .putExtra("claimedCallingPackage", (String) null);
        pickerIntent.putExtra("logSessionId", logSessionId);
        // The HintRequest travels as marshalled Parcel bytes. marshall returns a byte array, so
        // the Parcel can go back to its pool before the bytes are attached.
        Parcel parcel = Parcel.obtain();
        hintRequest.writeToParcel(parcel, 0);
        byte[] requestBytes = parcel.marshall();
        parcel.recycle();
        pickerIntent.putExtra("com.google.android.gms.credentials.HintRequest", requestBytes);
        // FLAG_IMMUTABLE stops the receiver from changing the intent. FLAG_UPDATE_CURRENT replaces
        // the extras of an earlier PendingIntent with the same request code, so each launch
        // carries the new session id and request.
        final PendingIntent hintPickerIntent = PendingIntent.getActivity(context, 2000, pickerIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            // The answer arrives in onActivityResult under request code 10111. If sending fails,
            // the trace is printed and the screen carries on without the picker.
            startIntentSenderForResult(hintPickerIntent.getIntentSender(), 10111, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e2) {
            e2.printStackTrace();
        }
        // The view model lives in this activity's ViewModelStore, so it outlasts configuration
        // changes.
        this.viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelFactory()).get(OtpViewModel.class);
        this.phoneNumberInput = (EditText) findViewById(R.id.phoneNumberInputView);
        TextView captionLabel = (TextView) findViewById(R.id.phoneNumberInputCaptionLabel);
        EditText countryCodeInputView = (EditText) findViewById(R.id.countryCodeInputView);
        this.loadingIndicator = (ProgressBar) findViewById(R.id.loading);
        this.continueButton = (Button) findViewById(R.id.continueButton);
        TextView textView = (TextView) findViewById(R.id.messageLabel);
        // setAutofillHints exists only from API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            this.phoneNumberInput.setAutofillHints("phone");
        }
        this.phoneNumberInput.requestFocus();
        // The keyboard is opened 100 ms after requestFocus, once the focus request has been posted
        // to the field.
        this.phoneNumberInput.postDelayed(() -> ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(phoneNumberInput, InputMethodManager.SHOW_IMPLICIT), 100);
        // The disclaimer string holds HTML and is shown as styled text.
        textView.setText(Html.fromHtml(getString(R.string.sms_auth_legal_disclaimer)));
        Resources resources = getResources();
        final android.graphics.drawable.Drawable img = ResourcesCompat.getDrawable(resources, R.drawable.ic_country_selection_down_arrow, null);
        countryCodeInputView.setCompoundDrawablesWithIntrinsicBounds((android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null, img, (android.graphics.drawable.Drawable) null);
        // The country code field is preset with the India code string and shows a down-arrow
        // drawable on its right.
        countryCodeInputView.setText(getString(R.string.india_country_code));
        countryCodeInputView.setOnClickListener(new SendOtpClickListener(this, 0));
        captionLabel.setOnClickListener(new ErrorClickListener(this, 0));
        PhoneTextWatcher textWatcher = new PhoneTextWatcher(this);
        this.phoneNumberInput.addTextChangedListener(textWatcher);
        this.phoneNumberInput.setOnEditorActionListener(new SendOtpEditorActionListener(this));
        // One listener class serves both the country code field and the continue button; its
        // second argument (0 or 1) tells them apart.
        this.continueButton.setOnClickListener(new SendOtpClickListener(this, 1));
        // Send and verify results are observed with this activity's lifecycle, so updates stop
        // when it is destroyed.
        this.viewModel.sendOtpResult.observe(this, new CallbackDispatcher(0, this));
        this.viewModel.verifyOtpResult.observe(this, new b_2(2, this));
    }

    /**
     * Disables continue and shows the spinner, then asynchronously posts {"mobile": current input}
     * to OtpService.sendOtp. The input text goes out as is, with no length or format check here.
     * SendOtpCallback receives the number and a delegate that wraps a dispatcher bound to the view
     * model.
     */
    public final void sendOtp() {
        this.continueButton.setEnabled(false);
        this.loadingIndicator.setVisibility(View.VISIBLE);
        OtpViewModel viewModel2 = this.viewModel;
        String phoneNumberStr = this.phoneNumberInput.getText().toString();
        AuthSession repository = viewModel2.repository;
        b_2 callbackDispatcher = new b_2(1, viewModel2);
        AuthCallbacks authCallbacks = repository.callbacks;
        AuthCallbackDelegate callbackDelegate = new AuthCallbackDelegate(callbackDispatcher);
        try {
            HashMap<String, String> phoneMap = new HashMap<>();
            phoneMap.put("mobile", phoneNumberStr);
            // enqueue returns at once, and the response is handled on the callback.
            ApiFactory.getClient().create(OtpService.class).sendOtp(phoneMap).enqueue(new SendOtpCallback(callbackDelegate, phoneNumberStr));
        } catch (Exception e2) {
            // A failure while building or enqueuing the call becomes a Result.Error wrapping an
            // IOException. It is passed to the same delegate the request callback uses.
            e2.printStackTrace();
            DebugLog.printDebugLog("Exception = ", e2.getMessage());
            callbackDelegate.onError(new Result.Error(new IOException("Error sending otp in", e2)));
        }
    }

    @Override
    public final void onConnected(Bundle arg0) {
        DebugLog.printDebugLog("onConnected = ", "" + arg0);
    }

    @Override
    public final void onConnectionSuspended(int arg0) {
        DebugLog.printDebugLog("onConnectionSuspended = ", "" + arg0);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        DebugLog.printDebugLog("onConnectionFailed = ", connectionResult.toString());
    }
}
