/*
 * Creates OtpViewModel instances for a ViewModelProvider. Each one is backed by a single shared
 * AuthService, created on the first request.
 */
package app.otp2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.auth.AuthRepository;
import app.auth.AuthService;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class OtpViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts supertypes, so a request for ViewModel.class still gets an
        // OtpViewModel.
        if (modelClass.isAssignableFrom(OtpViewModel.class)) {
            AuthRepository authRepository = new AuthRepository();
            // Shared service instance, created on first use
            if (AuthService.instance == null) {
                AuthService.instance = new AuthService(authRepository);
            }
            return (T) new OtpViewModel(AuthService.instance);
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        // Ignores the creation extras and uses the single-argument path.
        return create(modelClass);
    }


}
