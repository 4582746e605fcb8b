/*
 * Supplies OtpViewModel instances to ViewModelProvider. On first use it stores a new OtpRepository
 * in the static OtpRepository.instance and passes that same repository to every later view model.
 * A request for any other class throws IllegalArgumentException.
 */
package device.otp;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import repository.OtpRemoteSource;
import repository.OtpRepository;

public final class OtpViewModelFactory implements ViewModelProvider.Factory {

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {

        // The check passes for OtpViewModel or any supertype of it. For example, a request for
        // ViewModel.class also returns an OtpViewModel.
        if (cls.isAssignableFrom(OtpViewModel.class)) {

            // A remote source is built on every call, even when the repository already exists and
            // does not use it.
            OtpRemoteSource remoteSource = new OtpRemoteSource();
            // The repository is shared between all view models
            if (OtpRepository.instance == null) {
                OtpRepository.instance = new OtpRepository(remoteSource);
            }
            return (T) new OtpViewModel(OtpRepository.instance);

        }
        throw new IllegalArgumentException("Unknown ViewModel class");

    }

    @Override
    public ViewModel create(Class cls, CreationExtras extras) {
        // The extras are ignored; creation is the same as in the single-argument overload.
        return create(cls);
    }

}
