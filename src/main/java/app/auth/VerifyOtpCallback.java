/*
 * Handles the Retrofit reply to OTP verification. On a SUCCESS status with a non-null P1, it
 * decrypts P1 with AES/CBC, splits the plaintext on commas and, when exactly six fields result,
 * stores them in SharedPrefs and marks the user logged in. Results go to the
 * RepositoryCallbackAdapter: errors through notifyError and success straight to its wrapped
 * callback. Each failure path uses its own IOException message, so the text shows which check
 * failed.
 */
package app.auth;

import com.lordafen.authenticator.ui.auth.data.model.LoggedInUser;
import com.lordafen.authenticator.ui.auth.data.model.WebServiceResult;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.auth.AuthRepository.AuthRepositoryCallback;
import remoteconfig.RemoteConfig;
import utils.AppInfo;
import utils.DebugLog;
import utils.SharedPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VerifyOtpCallback implements
Callback<WebServiceResult> {
	
	public final String username;
	
	public final  AuthRepositoryCallback callback;
	
	public final AuthRepository repository;
	
	public VerifyOtpCallback(AuthRepository repository, RepositoryCallbackAdapter callback,
			String username) {
		this.repository = repository;
		this.callback = callback;
		this.username = username;
	}

	@Override
	public final void onResponse(Call<WebServiceResult> call, Response<WebServiceResult> response) {
		
		DebugLog.printDebugLog("onResponse Original = ", response.toString());
		Result.Error error;
		
		if (response.isSuccessful()) {
			
			// A 2xx reply with no body is reported before any field is read.
			if (response.body() == null) {
				
				error = new Result.Error(new IOException("Something went wrong!!"));
				((RepositoryCallbackAdapter) callback).notifyError(error);
			} else {
				
				DebugLog.printDebugLog("onResponse = ", response.body().toString());
				
				if ( response.body().getD().getStatuscode().equalsIgnoreCase( "SUCCESS") ) {
					
					if (response.body().getD().getP1() !=null ) {
						
						String encrypted = response.body().getD().getP1();
						
						// P1 carries the encrypted, comma-separated device settings; the first
						// 16 bytes of the configured key serve as both AES key and IV
						String key = RemoteConfig.getInstance().getString(AppInfo.SILLY_KEY);
						// Stays false unless decryption and the six-field split both succeed, and
						// it alone decides between error and success below.
						boolean decoded = false;
						String plain;
						try {
							Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
							byte[] keyBytes = new byte[16];
							byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
							int length = bytes.length;
							// A key shorter than 16 UTF-8 bytes leaves the remaining bytes zero,
							// and a longer one is cut to its first 16.
							System.arraycopy(bytes, 0, keyBytes, 0, length <= 16 ? length : 16);
							cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
							// P1 is Base64 text, so it is decoded to bytes, decrypted, and read
							// back as UTF-8.
							plain = new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), StandardCharsets.UTF_8);
						} catch (Exception e) {
							e.printStackTrace();
							// Any failure here, such as bad Base64, a wrong key or invalid
							// padding, leads to the Encoding Error result.
							plain = null;
						}
						
						if (plain != null) {
							String[] parts = plain.split(",");
							// Any field count other than six stores nothing and ends in the error
							// below.
							if (parts.length == 6) {
								SharedPrefs.put("device_id", parts[0]);
								decoded = true;
								SharedPrefs.put("domain", parts[1]);
								SharedPrefs.put("secrete_key", parts[3]);
								SharedPrefs.put("token_size", parts[4]);
								SharedPrefs.put("api_key", parts[5]);
								SharedPrefs.put("is_logged_in", "true");
							}
						}
						
						if (!decoded) {
							error = new Result.Error( new IOException("Something went wrong! Encoding Error"));
							((RepositoryCallbackAdapter) callback).notifyError(error);
							return;
						}
						
						// The success user gets a fresh random UUID as its id, the verified
						// username, and null as the third value.
						LoggedInUser user = new LoggedInUser(UUID.randomUUID().toString(), username, null);
						
						Result.Success<LoggedInUser> success = new Result.Success<LoggedInUser>(user);
						((RepositoryCallbackAdapter) callback).callback.onResult(success);
						
					} else {
						error = new Result.Error(new IOException("OTP verification failed!!"));
						((RepositoryCallbackAdapter) callback).notifyError(error);
					}
					
				} else {
					
					error = new Result.Error(new IOException("OTP verification failed!"));
					((RepositoryCallbackAdapter) callback).notifyError(error);
				}
			}
			
		} else {
			
			error = new Result.Error(new IOException("Something went wrong!"));
			((RepositoryCallbackAdapter) callback).notifyError(error);
		}
		
	}

	@Override
	public final void onFailure(Call<WebServiceResult> call, Throwable t) {
		
		// The transport failure is kept as the cause.
		Result.Error error = new Result.Error(new IOException("Something went wrong! Exception", t));
		((RepositoryCallbackAdapter) callback).notifyError(error);
	}
}
