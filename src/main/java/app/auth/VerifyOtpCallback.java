package app.auth;

import com.lordafen.authenticator.ui.auth.data.model.LoggedInUser;
import com.lordafen.authenticator.ui.auth.data.model.WebServiceResult;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.auth.AuthRepository.AuthRepositoryCallback;
import app.util.AppInfo;
import app.util.DebugLog;
import app.util.SharedPrefs;
import u9.b_2;
import u9.c0_2;
import u9.d_2;

public final class VerifyOtpCallback implements
d_2<WebServiceResult> {
	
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
	public final void a(b_2<WebServiceResult> call, c0_2<WebServiceResult> response) {
		
		DebugLog.printDebugLog("onResponse Original = ", response.toString());
		Result.Error error;
		
		if (response.a()) {
			
			if (response.b == null) {
				
				error = new Result.Error(new IOException("Something went wrong!!"));
				((RepositoryCallbackAdapter) callback).notifyError(error);
			} else {
				
				DebugLog.printDebugLog("onResponse = ", response.b.toString());
				
				if ( ((WebServiceResult)response.b).getD().getStatuscode().equalsIgnoreCase( "SUCCESS") ) {
					
					if (((WebServiceResult)response.b).getD().getP1() !=null ) {
						
						String encrypted = ((WebServiceResult)response.b).getD().getP1();
						
						// P1 carries the encrypted, comma-separated device settings; the first
						// 16 bytes of the configured key serve as both AES key and IV
						String key = h8.b_2.b().c(AppInfo.SILLY_KEY);
						boolean decoded = false;
						String plain;
						try {
							Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
							byte[] keyBytes = new byte[16];
							byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
							int length = bytes.length;
							System.arraycopy(bytes, 0, keyBytes, 0, length <= 16 ? length : 16);
							cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
							a.e decoder = new a.a_2();
							plain = new String(cipher.doFinal(decoder.m(encrypted)), StandardCharsets.UTF_8);
						} catch (Exception e) {
							e.printStackTrace();
							plain = null;
						}
						
						if (plain != null) {
							String[] parts = plain.split(",");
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
	public final void b(b_2<WebServiceResult> call, Throwable t) {
		
		Result.Error error = new Result.Error(new IOException("Something went wrong! Exception", t));
		((RepositoryCallbackAdapter) callback).notifyError(error);
	}
}
