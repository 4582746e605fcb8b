/*
 * Creates view models for the platform provider. Only OtpViewModel is supported, and it is wired
 * to a single shared session; any other class is rejected with IllegalArgumentException.
 */
package app.ui.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.auth.AuthCallbacks;
import app.auth.AuthSession;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Passes when the requested class is OtpViewModel or one of its supertypes, so asking for
        // ViewModel itself also returns an OtpViewModel.
        if (modelClass.isAssignableFrom(OtpViewModel.class)) {
            AuthCallbacks callbacks = new AuthCallbacks();
            // The session is created once and shared afterwards
            if (AuthSession.instance == null) {
                AuthSession.instance = new AuthSession(callbacks);
            }
            AuthSession repository = AuthSession.instance;
            return (T) new OtpViewModel(repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        // The extras are ignored, and this overload delegates to the one-argument create.
        return create(modelClass);
    }
}
