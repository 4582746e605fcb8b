package viewmodel;

import androidx.lifecycle.ViewModel;

/** The view model of the lock check on the splash screen. */
public class LockViewModel extends ViewModel {
}
