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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.h1_2;
import androidx.lifecycle.b0_2;

import api.ApiFactory;
import api.OtpService;

import callbacks.CallbackDispatcher;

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

import e5.e;

import f.h_2;

import f5.c2_2;
import f5.k0_2;
import f5.t1_2;
import f5.u1_2;
import f5.w1_2;

import g5.n_2;

import java.io.IOException;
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
import otp.SendOtpObserver;
import app.ui.viewmodel.ViewModelFactory;

import s5.d_2;

import utils.DebugLog;

/**
 * Phone-number entry screen. On create it offers a phone-number hint picker; a picked number fills
 * the field and sends the OTP at once, otherwise the user types the number and taps continue.
 */
public class SendOtpActivity extends h_2 implements e.a_2, e.b_2 {
    public static final int DEFAULT_FLAGS = 0;

    public OtpViewModel viewModel;
    public EditText phoneNumberInput;
    public Button continueButton;
    public ProgressBar loadingIndicator;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.printDebugLog("OnActivityResult =  ", requestCode + " " + resultCode);
        // 10111 is the request code the hint picker is started with in onCreate; results for other
        // codes are ignored here.
        if (requestCode == 10111) {
            // -1 is Activity.RESULT_OK. Any other result except 1002 is dropped without a log,
            // which leaves the field for manual entry.
            if (resultCode == -1) {
                Credential credential = (Credential) data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                if (credential != null) {
                    TextView textView = phoneNumberInput;
                    String phoneNumber = credential.l;
                    // Keep only the last 10 digits of the picked number
                    if (phoneNumber.length() != 10) {
                        // For example, "+919876543210" (13 chars) becomes "9876543210". A number
                        // shorter than 10 characters becomes empty, and sendOtp below still runs
                        // with that empty string.
                        if (phoneNumber.length() > 10) {
                            phoneNumber = phoneNumber.substring(phoneNumber.length() - 10);
                        } else {
                            phoneNumber = "";
                        }
                    }
                    textView.setText(phoneNumber);
                    // The OTP request fires without the user pressing continue.
                    sendOtp();
                }
            } else if (resultCode == 1002) {
                DebugLog.printDebugLog("Hint No - ", "No hint available");
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_send_otp);
        // scopes and scopes2 receive the same implied scopes from both APIs, so the equality check
        // after the loop holds for this setup.
        Set scopes = new HashSet<>();
        Set scopes2 = new HashSet<>();
        p.b_2 optionalApiSettings = new p.b_2<>();
        p.b_2<e5.a_2, Object> apis = new p.b_2<>();
        d5.e instance = d5.e.d;
        c6.b_2 signInClientBuilder = c6.e.a;
        ArrayList connectionCallbacks = new ArrayList<>();
        ArrayList connectionFailedListeners = new ArrayList<>();
        Looper mainLooper = getMainLooper();
        String packageName = getPackageName();
        e5.a_2 firstApi = x4.a_2.a;
        n_2.j(firstApi, "Api must not be null");
        apis.put(firstApi, null);
        e5.a_2.d_2 firstBaseBuilder = firstApi.a;
        n_2.j(firstBaseBuilder, "Base client builder must not be null");
        List impliedScopes = firstBaseBuilder.a();
        scopes2.addAll(impliedScopes);
        scopes.addAll(impliedScopes);
        e5.a_2 secondApi = x4.a_2.b;
        n_2.j(secondApi, "Api must not be null");
        apis.put(secondApi, null);
        e5.a_2.d_2 secondBaseBuilder = secondApi.a;
        n_2.j(secondBaseBuilder, "Base client builder must not be null");
        List impliedScopes2 = secondBaseBuilder.a();
        scopes2.addAll(impliedScopes2);
        scopes.addAll(impliedScopes2);
        connectionCallbacks.add(this);
        f5.e lifecycleActivity = new f5.e(this);
        n_2.a("must call addApi() to add at least one API", !apis.isEmpty());
        c6.a_2 googleSignInOptions = c6.a_2.l;
        e5.a_2<c6.a_2> signInApi = c6.e.b;
        if (apis.containsKey(signInApi)) {
            googleSignInOptions = (c6.a_2) apis.getOrDefault(signInApi, null);
        }
        g5.c_2 clientSettings = new g5.c_2(null, scopes, optionalApiSettings, packageName, getClass().getName(), googleSignInOptions);
        Map optionsForAllClients = clientSettings.d;
        p.b_2 isOptionalMap = new p.b_2<>();
        p.b_2 clients = new p.b_2<>();
        ArrayList clientCallbacks = new ArrayList<>();
        e5.a_2 previousApi = null;
        // Builds one client per API. At most one client may return true from b(); a second one
        // throws IllegalStateException naming both APIs.
        for (e5.a_2 api : apis.keySet()) {
            boolean hasOptions = false;
            Object objectOption = apis.getOrDefault(api, null);
            if (optionsForAllClients.get(api) != null) {
                hasOptions = true;
            }
            isOptionalMap.put(api, Boolean.valueOf(hasOptions));
            c2_2 requestedClient = new c2_2(api, hasOptions);
            clientCallbacks.add(requestedClient);
            e5.a_2.a_3 apiOptions = api.a;
            n_2.i(apiOptions);
            e5.a_2.e buildClient = apiOptions.b(this, mainLooper, clientSettings, objectOption, requestedClient, requestedClient);
            clients.put(api.b, buildClient);
            if (buildClient.b()) {
                if (previousApi != null) {
                    String name = api.c;
                    String valueOf = String.valueOf(name);
                    String name2 = previousApi.c;
                    String valueOf2 = String.valueOf(name2);
                    throw new IllegalStateException(new StringBuilder(valueOf.length() + 21 + valueOf2.length()).append(name).append(" cannot be used with ").append(name2).toString());
                }
                previousApi = api;
            }
        }
        if (previousApi != null) {
            if (!scopes.equals(scopes2)) {
                throw new IllegalStateException(String.format("Must not set scopes in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead.", new Object[]{previousApi.c}));
            }
        }
        int signInMode = k0_2.m(clients.values(), true);
        k0_2 googleApiClient = new k0_2(this, new ReentrantLock(), mainLooper, clientSettings, instance, signInClientBuilder, isOptionalMap, connectionCallbacks, connectionFailedListeners, clients, 0, signInMode, clientCallbacks);
        Set<e> set = e.l;
        synchronized (set) {
            set.add(googleApiClient);
        }
        f5.f_2 lifecycleFragment = LifecycleCallback.c(lifecycleActivity);
        u1_2 autoManagerHelper = (u1_2) lifecycleFragment.f(u1_2.class, "AutoManageHelper");
        if (autoManagerHelper == null) {
            autoManagerHelper = new u1_2(lifecycleFragment);
        }
        // Id 0 is the only auto-managed slot used. If the helper kept by this activity's lifecycle
        // fragment already holds id 0, this check throws instead of registering a second client.
        n_2.k("Already managing a GoogleApiClient with id 0", autoManagerHelper.q.indexOfKey(0) < 0);
        w1_2 autoManageId = autoManagerHelper.n.get();
        int length = String.valueOf(autoManageId).length();
        new StringBuilder(length + 49);
        t1_2 managedClient = new t1_2(autoManagerHelper, 0, googleApiClient, this);
        googleApiClient.l(managedClient);
        autoManagerHelper.q.put(0, managedClient);
        if (autoManagerHelper.m && autoManageId == null) {
            "connecting ".concat(googleApiClient.toString());
            googleApiClient.a();
        }
        googleApiClient.a();
        // The hint request is launched straight from onCreate. The connection callbacks at the
        // bottom only log, so the picker does not wait for a connection.
        new CredentialPickerConfig(2, 1, false, true, false);
        CredentialPickerConfig pickerConfig = new CredentialPickerConfig(2, 1, false, true, false);
        String[] accountTypes = new String[0];
        HintRequest hintRequest = new HintRequest(2, pickerConfig, false, true, accountTypes, false, null, null);
        x4.a_2.a_3 authOptions = ((s5.g_2) googleApiClient.k(x4.a_2.d)).R;
        Context context = googleApiClient.q;
        String logSessionId = authOptions.m;
        n_2.j(context, "context must not be null");
        // Without a session id from the options, a new one is made. 16 random bytes Base64-encoded
        // with flags 11 (URL_SAFE | NO_WRAP | NO_PADDING) give a 22-character id.
        if (TextUtils.isEmpty(logSessionId)) {
            byte[] sessionBytes = new byte[16];
            s5.c_2.a.nextBytes(sessionBytes);
            logSessionId = Base64.encodeToString(sessionBytes, 11);
        } else {
            n_2.i(logSessionId);
        }
        Intent pickerIntent = new Intent("com.google.android.gms.auth.api.credentials.PICKER")
                .putExtra("claimedCallingPackage", (String) null);
        pickerIntent.putExtra("logSessionId", logSessionId);
        // The HintRequest travels as marshalled Parcel bytes under its extra key. The Parcel is
        // recycled only after the bytes are copied out.
        Parcel parcel = Parcel.obtain();
        hintRequest.writeToParcel(parcel, 0);
        byte[] requestBytes = parcel.marshall();
        parcel.recycle();
        pickerIntent.putExtra("com.google.android.gms.credentials.HintRequest", requestBytes);
        // 0x8000000 is PendingIntent.FLAG_UPDATE_CURRENT. A repeat launch with request code 2000
        // therefore reuses the matching PendingIntent with the new extras.
        final PendingIntent hintPickerIntent = PendingIntent.getActivity(context, 2000, pickerIntent, d_2.a | 0x8000000);
        try {
            // The result returns to onActivityResult under 10111. If sending fails, the trace is
            // printed and the screen stays usable for typing.
            startIntentSenderForResult(hintPickerIntent.getIntentSender(), 10111, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e2) {
            e2.printStackTrace();
        }
        this.viewModel = (OtpViewModel) new b0_2(l(), new ViewModelFactory()).a(OtpViewModel.class);
        this.phoneNumberInput = (EditText) findViewById(R.id.phoneNumberInputView);
        TextView captionLabel = (TextView) findViewById(R.id.phoneNumberInputCaptionLabel);
        EditText countryCodeInputView = (EditText) findViewById(R.id.countryCodeInputView);
        this.loadingIndicator = (ProgressBar) findViewById(R.id.loading);
        this.continueButton = (Button) findViewById(R.id.continueButton);
        TextView textView = (TextView) findViewById(R.id.messageLabel);
        // setAutofillHints exists only from API 26, so older devices skip the hint.
        if (Build.VERSION.SDK_INT >= 26) {
            this.phoneNumberInput.setAutofillHints("phone");
        }
        this.phoneNumberInput.requestFocus();
        this.phoneNumberInput.postDelayed(new h1_2(3, this), 100);
        textView.setText(Html.fromHtml(getString(R.string.sms_auth_legal_disclaimer)));
        Resources resources = getResources();
        final android.graphics.drawable.Drawable img = c0.f_2.a_2.a(resources, R.drawable.ic_country_selection_down_arrow, null);
        countryCodeInputView.setCompoundDrawablesWithIntrinsicBounds((android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null, img, (android.graphics.drawable.Drawable) null);
        // The country code is fixed from a string resource. sendOtp never reads this field; only
        // phoneNumberInput is sent.
        countryCodeInputView.setText(getString(R.string.india_country_code));
        countryCodeInputView.setOnClickListener(new SendOtpClickListener(this, 0));
        captionLabel.setOnClickListener(new ErrorClickListener(this, 0));
        PhoneTextWatcher textWatcher = new PhoneTextWatcher(this);
        this.phoneNumberInput.addTextChangedListener(textWatcher);
        this.phoneNumberInput.setOnEditorActionListener(new SendOtpEditorActionListener(this));
        this.continueButton.setOnClickListener(new SendOtpClickListener(this, 1));
        // Send and verify outcomes reach the screen through these observers, not through sendOtp
        // itself.
        this.viewModel.sendOtpResult.d(this, new SendOtpObserver(0, this));
        this.viewModel.verifyOtpResult.d(this, new CallbackDispatcher(2, this));
    }

    /**
     * Sends the raw text of phoneNumberInput as "mobile" in the request body; the country code
     * field is not included.
     */
    public final void sendOtp() {
        // The button is disabled and the spinner shown before the request, so a second tap cannot
        // send another OTP while one is pending. Nothing in this method re-enables them.
        this.continueButton.setEnabled(false);
        this.loadingIndicator.setVisibility(View.VISIBLE);
        OtpViewModel viewModel2 = this.viewModel;
        String phoneNumberStr = this.phoneNumberInput.getText().toString();
        AuthSession repository = viewModel2.repository;
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(1, viewModel2);
        AuthCallbacks authCallbacks = repository.callbacks;
        AuthCallbackDelegate callbackDelegate = new AuthCallbackDelegate(callbackDispatcher);
        try {
            HashMap<String, String> phoneMap = new HashMap<>();
            phoneMap.put("mobile", phoneNumberStr);
            ApiFactory.getClient().b(OtpService.class).sendOtp(phoneMap).d(new SendOtpCallback(callbackDelegate, phoneNumberStr));
        } catch (Exception e2) {
            e2.printStackTrace();
            DebugLog.printDebugLog("Exception = ", e2.getMessage());
            callbackDelegate.onError(new Result.Error(new IOException("Error sending otp in", e2)));
        }
    }

    /**
     * Connection callbacks for the client built in onCreate only log; nothing on this screen waits
     * on them.
     */
    @Override
    public final void F(Bundle arg0) {
        DebugLog.printDebugLog("onConnected = ", "" + arg0);
    }

    @Override
    public final void a(int arg0) {
        DebugLog.printDebugLog("onConnectionSuspended = ", "" + arg0);
    }

    @Override
    public final void f(d5.b_2 connectionResult) {
        DebugLog.printDebugLog("onConnectionFailed = ", connectionResult.toString());
    }
}
