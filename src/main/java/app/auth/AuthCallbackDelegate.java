package app.auth;

import app.auth.AuthCallbacks.AuthCallback;
import app.auth.AuthSession.AuthListener;
import app.callbacks.CallbackDispatcher;

public final class AuthCallbackDelegate implements AuthCallback {
	
	public final AuthListener callback;

	public AuthCallbackDelegate(CallbackDispatcher callback) {
		this.callback = callback;
	}

	@Override
	public final void onSuccess(Result.Success success) {
		((CallbackDispatcher)callback).onResult(success);
	}
	
	@Override
	public final void onError(Result.Error error) {
		((CallbackDispatcher)callback).onResult(error);
	}
	
	
}
