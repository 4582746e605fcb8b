/*
 * Adapts AuthCallback success and error events to one listener, forwarding both outcomes unchanged
 * to the same result method.
 */
package app.auth;

import app.auth.AuthCallbacks.AuthCallback;
import app.auth.AuthSession.AuthListener;
import o0.b_2;

public final class AuthCallbackDelegate implements AuthCallback {
	
	public final AuthListener callback;

	public AuthCallbackDelegate(b_2 callback) {
		this.callback = callback;
	}

	@Override
	public final void onSuccess(Result.Success success) {
		((b_2)callback).onResult(success);
	}
	
	@Override
	public final void onError(Result.Error error) {
		((b_2)callback).onResult(error);
	}
	
	
}
