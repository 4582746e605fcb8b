/*
 * Wraps AuthCallbacks, keeps a static instance slot, and declares the empty AuthListener
 * interface.
 */
package app.auth;

public final class AuthSession {
	
	public AuthCallbacks callbacks;
	
	public volatile static AuthSession instance;
	
	public AuthSession(AuthCallbacks callbacks) {
		this.callbacks = callbacks;
	}
	

	public static interface AuthListener {

	}
	
}
