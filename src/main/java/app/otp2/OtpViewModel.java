package app.otp2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.p_2;

import app.auth.AuthService;

import app.ui.viewmodel.OtpResult;

/**
 * Holds the OTP screen's validation, send and verify results. The service comes from the factory's
 * shared instance.
 */
public final class OtpViewModel extends ViewModel {

    public AuthService repository;
    public p_2<ValidationState> validationState = new p_2<>();
    public p_2<SendOtpResult> sendOtpResult = new p_2<>();
    public p_2<OtpResult> verifyOtpResult = new p_2<>();

    public OtpViewModel(AuthService repository) {
        this.repository = repository;
    }

}
