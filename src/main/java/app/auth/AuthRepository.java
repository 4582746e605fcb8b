/*
 * Holds AuthRepositoryCallback, an interface that declares no methods.
 */
package app.auth;

public final class AuthRepository {
	
	public static interface AuthRepositoryCallback {

	}
		
}
