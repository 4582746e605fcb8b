/*
 * Holds the session repository and two LiveData channels that screens observe: one for phone
 * validation state and one for code verification results. Both channels start with no value.
 */
package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.auth.AuthSession;

public final class OtpViewModel extends ViewModel {
    public MutableLiveData<OtpState> sendOtpResult;
    public MutableLiveData<OtpResult> verifyOtpResult;
    public AuthSession repository;

    public OtpViewModel(AuthSession repository) {
        this.sendOtpResult = new MutableLiveData<>();
        this.verifyOtpResult = new MutableLiveData<>();
        this.repository = repository;
    }

}
