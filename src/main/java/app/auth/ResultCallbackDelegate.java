/*
 * Adapts AuthCallback to an AuthResultCallback, sending both success and error into its single
 * onResult method.
 */
package app.auth;

import app.auth.AuthCallbacks.AuthCallback;
import app.auth.AuthService.AuthResultCallback;
import callbacks.OtpResultCallback;

public final class ResultCallbackDelegate implements AuthCallback {
	
	public final AuthResultCallback callback;

	/**
	 * Takes an OtpResultCallback and keeps it under the AuthResultCallback type.
	 */
	public ResultCallbackDelegate(OtpResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onSuccess(Result.Success success) {
		callback.onResult(success);
	}
	
	@Override
	public final void onError(Result.Error error) {
		callback.onResult(error);
	}
	
	
}
