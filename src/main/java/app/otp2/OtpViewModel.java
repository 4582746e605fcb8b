/*
 * Holds the auth service and three LiveData streams the OTP screen and its listeners write to:
 * validation of the typed code, the send result and the verify result.
 */
package app.otp2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.auth.AuthService;

import app.ui.viewmodel.OtpResult;

public final class OtpViewModel extends ViewModel {

    public AuthService repository;
    public MutableLiveData<ValidationState> validationState = new MutableLiveData<>();
    public MutableLiveData<SendOtpResult> sendOtpResult = new MutableLiveData<>();
    public MutableLiveData<OtpResult> verifyOtpResult = new MutableLiveData<>();

    public OtpViewModel(AuthService repository) {
        this.repository = repository;
    }

}
