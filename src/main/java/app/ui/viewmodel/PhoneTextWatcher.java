/*
 * Checks the phone number again after every edit and stores the outcome as an OtpState in the view
 * model's sendOtpResult. Observers of that channel can then enable the button or show the error.
 */
package app.ui.viewmodel;

import android.text.Editable;
import android.text.TextWatcher;

import com.lordafen.authenticator.R;
import com.lordafen.authenticator.ui.auth.ui.sendotp.SendOtpActivity;

public final class PhoneTextWatcher implements TextWatcher {
    public final SendOtpActivity activity;

    public PhoneTextWatcher(SendOtpActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        SendOtpActivity activity2 = this.activity;
        OtpViewModel otpViewModel = activity2.viewModel;
        String obj = activity2.phoneNumberInput.getText().toString();
        // A phone number is valid with 8 to 12 characters
        boolean valid;
        if (obj != null) {
            otpViewModel.getClass();
            // Length counts every character, including spaces and plus signs: "98765 4321" has 10
            // characters and passes, while "1234567" has 7 and fails.
            valid = obj.length() >= 8 && obj.length() <= 12;
        } else {
            valid = false;
        }
        // A failing check stores a state carrying the invalid-number message; a passing check
        // stores the default valid state with no error.
        otpViewModel.sendOtpResult.setValue(!valid ? new OtpState(Integer.valueOf(R.string.invalid_phone_number)) : new OtpState());
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
