/*
 * Wraps an AuthRepository, keeps a static instance slot, and declares AuthResultCallback,
 * receiving a LoggedInUser Result.
 */
package app.auth;

import com.lordafen.authenticator.ui.auth.data.model.LoggedInUser;

public final class AuthService {
	
	
	public AuthRepository repository;
	
	public volatile static AuthService instance;
	
	public AuthService(AuthRepository repository) {
		this.repository = repository;
	}
	
	
	public static interface AuthResultCallback {

		public void onResult(Result<LoggedInUser> result);
		
	}
	
	
}
