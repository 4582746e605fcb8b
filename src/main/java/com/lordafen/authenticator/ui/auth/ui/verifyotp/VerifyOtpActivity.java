/*
 * Lets the user enter the one-time code sent to the stored phone number and submits it for
 * verification. onCreate reads the number from SharedPrefs, obtains an OtpViewModel and wires the
 * input listeners and the three LiveData observers. It then starts the SMS Retriever and registers
 * the OtpReceiver for its broadcast, with this activity as the receiver's listener; onDestroy
 * unregisters the same instance. verifyOtp builds a form map from the phone number, the entered
 * code, two stored tokens and device details, and enqueues it through OtpService. The response
 * goes to a VerifyOtpCallback, and a failure while building the request is reported through the
 * same callback adapter.
 */
package com.lordafen.authenticator.ui.auth.ui.verifyotp;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lordafen.authenticator.R;
import com.lordafen.authenticator.receiver.OtpReceiver;
import com.mukesh.OtpView;

import api.ApiFactory;
import api.OtpService;

import java.util.concurrent.Executor;

import app.auth.AuthRepository;
import app.auth.AuthService;
import app.auth.RepositoryCallbackAdapter;
import app.auth.Result;
import app.auth.VerifyOtpCallback;

import app.ui.viewmodel.CallbackDispatcher;
import app.ui.viewmodel.ErrorClickListener;

import com.google.android.gms.auth.api.phone.SmsRetriever;

import o0.b_2;

import com.google.android.gms.tasks.Task;

import handlers.ResultHandler;

import app.otp2.ActionClickListener;
import app.otp2.Dispatcher;
import app.otp2.OtpEditorActionListener;
import app.otp2.OtpTextWatcher;
import app.otp2.OtpViewModel;
import app.otp2.OtpViewModelFactory;

import com.google.android.gms.tasks.TaskExecutors;

import callbacks.OtpResultCallback;

import utils.DebugLog;
import utils.DeviceInfo;
import utils.SharedPrefs;

import java.io.IOException;
import java.util.HashMap;

public class VerifyOtpActivity extends AppCompatActivity implements OtpReceiver.OtpListener {
    public static final int DEFAULT_CODE = 0;

    //view
    public OtpView otpInputView;
    public Button continueButton;
    public ProgressBar progressBar;
    public View resendButton;

    //model
    public String phoneNumber;
    public OtpViewModel viewModel;

    /**
     * Created with the activity so that onCreate registers and onDestroy unregisters one and the
     * same receiver object.
     */
    public OtpReceiver receiver = new OtpReceiver();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);

        //model
        phoneNumber = (String) SharedPrefs.get("phone_number", null);
        // ViewModelProvider keyed on this activity's ViewModelStore hands back the same
        // OtpViewModel after a configuration change, so its pending results survive recreation.
        OtpViewModelFactory otpViewModelFactory = new OtpViewModelFactory();

        viewModel = new ViewModelProvider(getViewModelStore(), otpViewModelFactory)
                .get(OtpViewModel.class);

        //view
        progressBar = findViewById(R.id.loading);

        continueButton = findViewById(R.id.continueButton);
        otpInputView = findViewById(R.id.oneTimePasswordInputView);
        final TextView phoneNumberLabel = findViewById(R.id.phoneNumberLabel);

        resendButton = findViewById(R.id.resendButton);

        final OtpTextWatcher otpTextWatcher = new OtpTextWatcher(this);
        otpInputView.addTextChangedListener(otpTextWatcher);
        otpInputView.setOnEditorActionListener(new OtpEditorActionListener(this));

        phoneNumberLabel.setText(phoneNumber);

        continueButton.setOnClickListener(new ErrorClickListener(this, 1));
        resendButton.setOnClickListener(new ActionClickListener(0, this));

        // Each observer is bound to this activity's lifecycle, so LiveData stops delivering to it
        // once the activity is destroyed.
        viewModel.validationState.observe(this, new OtpResultCallback(1, this));
        viewModel.sendOtpResult.observe(this, new CallbackDispatcher(1, this));

        viewModel.verifyOtpResult.observe(this, new b_2(4, this));

        //SMS Retriever
        final Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();

        // Both task listeners run on the main-thread executor, so whatever they do runs on the UI
        // thread.
        final ResultHandler resultHandler = new ResultHandler(0);
        final Executor mainExecutor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(mainExecutor, resultHandler);
        task.addOnFailureListener(mainExecutor, new Dispatcher(0));

        DebugLog.printDebugLog("listener = ", "listener set");
        // The listener is set before registerReceiver, so a broadcast that arrives right after
        // registration already has a target.
        receiver.listener = this;
        // Registering Broadcast Receiver
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        registerReceiver(receiver, intentFilter);

    }

    @Override
    public final void onDestroy() {
        // Drops the registration onCreate made, so the receiver no longer holds this activity.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Only logs the error; showOtpError below adds the toast on top of this.
     */
    @Override
    public final void onOTPReceivedError(String error) {
        DebugLog.printDebugLog("onOTPReceivedError = ", error);
    }

    /** Shows an SMS Retriever failure to the user. */
    public final void showOtpError(String error) {
        onOTPReceivedError(error);
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Needs onCreate to have run, since it reads continueButton, progressBar, viewModel and
     * phoneNumber; nothing in this method turns the button back on or hides the progress bar.
     * phoneNumber is null when the preference was never stored, and it is put into the map as it
     * is.
     */
    public final void verifyOtp(final String otp) {
        continueButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);

        final OtpViewModel model = viewModel;
        final String phone = phoneNumber;
        final AuthService repository = model.repository;
        // The success path, through VerifyOtpCallback, and the failure path in the catch both
        // report through this one adapter, so every outcome reaches the view model the same way.
        final b_2 dispatcher = new b_2(3, model);
        // A missing token falls back to the literal "empty", so the otptoken and fcmid keys never
        // carry null.
        final String otpToken = (String) SharedPrefs.get("otp_token", "empty");
        final String fcmToken = (String) SharedPrefs.get("fcm_token", "empty");
        final AuthRepository service = repository.repository;
        final RepositoryCallbackAdapter callback = new RepositoryCallbackAdapter(dispatcher);
        try {
            // The device lookups sit inside the try, so an exception from any of them ends as a
            // Result.Error rather than escaping.
            final String deviceUniqueIdentifier = DeviceInfo.getDeviceUniqueIdentifier();
            final String deviceName = DeviceInfo.getDeviceName();
            final int deviceVersion = DeviceInfo.getDeviceVersion();
            final HashMap<String, String> map = new HashMap<>();
            map.put("mobile", phone);
            map.put("otp", otp);
            map.put("otptoken", otpToken);
            map.put("fcmid", fcmToken);
            map.put("imei", deviceUniqueIdentifier);
            map.put("devicename", deviceName);
            // The map holds only String values, so the int version is turned into text, e.g. 33
            // becomes "33".
            map.put("deviceversion", "" + deviceVersion);
            map.put("devicetype", "Android");
            // Only the keys are logged; the values hold the OTP and tokens
            DebugLog.printDebugLog("Verify OTP Hashmap = ", map.keySet().toString());
            // enqueue returns at once; the HTTP call runs asynchronously and its outcome arrives
            // in VerifyOtpCallback.
            ApiFactory.getInstance().create(OtpService.class).verifyOtp(map)
                    .enqueue(new VerifyOtpCallback(service, callback, phone));
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.printDebugLog("Exception = ", e.getMessage());
            // The original exception is kept as the cause of the IOException, so its stack trace
            // is not lost in the error result.
            callback.notifyError(new Result.Error(new IOException("Error verifying otp in", e)));
        }
    }

}
