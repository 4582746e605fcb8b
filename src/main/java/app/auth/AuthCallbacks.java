/*
 * Holds AuthCallback, which reports outcomes through separate success and error methods.
 */
package app.auth;

public final class AuthCallbacks {
	
	public static interface AuthCallback {

		public void onSuccess(Result.Success success);
		
		public void onError(Result.Error error);
		
	}
	
}
