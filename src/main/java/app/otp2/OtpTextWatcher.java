/*
 * Revalidates the OTP field after every edit and publishes one ValidationState to the view model's
 * validationState.
 */
package app.otp2;

import android.text.Editable;
import android.text.TextWatcher;

import com.lordafen.authenticator.R;
import com.lordafen.authenticator.ui.auth.ui.verifyotp.VerifyOtpActivity;

public final class OtpTextWatcher implements TextWatcher {
    public final VerifyOtpActivity activity;

    public OtpTextWatcher(VerifyOtpActivity activity) {
        this.activity = activity;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        OtpViewModel viewModel = activity.viewModel;
        // Reads the activity's field rather than the Editable argument; both hold the same text
        // after an edit.
        String otp = activity.otpInputView.getText().toString();
        // Blankness is checked before length. For example, "   " gives invalid_otp, "1234" gives
        // invalid_otp_size and "12345678" is valid. Length counts untrimmed characters, so
        // "1234567 " passes.
        if (otp == null || otp.trim().isEmpty()) {
            viewModel.validationState.setValue(new ValidationState(R.string.invalid_otp));
        } else if (otp.length() != 8) {
            // OTP must be exactly 8 characters long
            viewModel.validationState.setValue(new ValidationState(R.string.invalid_otp_size));
        } else {
            viewModel.validationState.setValue(new ValidationState());
        }
    }
}
