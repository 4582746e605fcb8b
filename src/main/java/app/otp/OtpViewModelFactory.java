/*
 * Creates OtpViewModel instances, first creating the shared ServiceHolder with a new
 * ListenerHolder if none exists yet.
 */
package app.otp;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class OtpViewModelFactory implements ViewModelProvider.Factory {

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        Object viewmodel = null;

        // isAssignableFrom also holds for supertypes, so a request for ViewModel.class itself gets
        // an OtpViewModel.
        if (modelClass.isAssignableFrom(OtpViewModel.class)) {
            ListenerHolder repository = new ListenerHolder();
            if (ServiceHolder.instance == null) {
                ServiceHolder.instance = new ServiceHolder(repository);
            }
            viewmodel = new OtpViewModel(ServiceHolder.instance);
        }

        // Any other class leaves viewmodel null and ends in IllegalArgumentException.
        if (viewmodel == null) {
            throw new IllegalArgumentException("Unknown ViewModel class");

        }
        return (T) viewmodel;
    }

    /**
     * The creation extras are ignored; this overload delegates to the one-argument create.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        return create(modelClass);
    }
}
