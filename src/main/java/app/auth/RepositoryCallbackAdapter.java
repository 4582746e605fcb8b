package app.auth;

import app.auth.AuthRepository.AuthRepositoryCallback;
import app.auth.AuthService.AuthResultCallback;
import app.callbacks.CallbackDispatcher;

public final class RepositoryCallbackAdapter implements AuthRepositoryCallback {
	
	public final AuthResultCallback callback;
	
	public RepositoryCallbackAdapter(CallbackDispatcher callback) {
		this.callback = callback;
	}
	
	public final void notifyError(Result.Error error) {
		callback.onResult(error);
	}
	
}
