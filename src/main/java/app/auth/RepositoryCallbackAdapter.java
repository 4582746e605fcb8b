/*
 * Bridges AuthRepositoryCallback to an AuthResultCallback, with errors arriving through
 * notifyError.
 */
package app.auth;

import app.auth.AuthRepository.AuthRepositoryCallback;
import app.auth.AuthService.AuthResultCallback;
import o0.b_2;

public final class RepositoryCallbackAdapter implements AuthRepositoryCallback {
	
	public final AuthResultCallback callback;
	
	public RepositoryCallbackAdapter(b_2 callback) {
		this.callback = callback;
	}
	
	/**
	 * The Error is handed on as is, with nothing added.
	 */
	public final void notifyError(Result.Error error) {
		callback.onResult(error);
	}
	
}
