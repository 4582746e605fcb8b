package app.auth;

import com.lordafen.authenticator.ui.auth.data.model.LoggedInUser;
import com.lordafen.authenticator.ui.auth.data.model.WebServiceResult;

import java.io.IOException;

import app.auth.AuthCallbacks.AuthCallback;
import app.util.DebugLog;
import u9.b_2;
import u9.c0_2;
import u9.d_2;

public final class ResendOtpCallback implements d_2<WebServiceResult> {
	
	public final String mobileNumber;
	
	public final AuthCallback callback;
	
	public ResendOtpCallback(ResultCallbackDelegate callback, String mobileNumber) {
		this.callback = callback;
		this.mobileNumber = mobileNumber;
	}
	
	@Override
	public final void a(b_2<WebServiceResult> call, c0_2<WebServiceResult> response) {
		
		DebugLog.printDebugLog("onResponse Original = ", response.toString());
		
		if (response.a()) {
			
			LoggedInUser user;
			Result.Error error;
			
			if (response.b == null) {
				
				error = new Result.Error(new IOException("Error sending otp in"));
				callback.onError(error);
				
			} else {
				
				DebugLog.printDebugLog("onResponse = ", response.b.toString());
				if ( ((WebServiceResult)response.b).getD().getStatuscode().equalsIgnoreCase( "SUCCESS") ) {
				
					user = new LoggedInUser(mobileNumber, mobileNumber, response.b.getD().getP1());
					Result.Success success = new Result.Success(user);
					callback.onSuccess(success);
					
				} else { 
					
					error = new Result.Error(new IOException("Error sending otp in"));
					callback.onError(error);
				}
				
			}
		
		} else {
			
			Result.Error error = new Result.Error(new IOException("Error sending otp in"));
			callback.onError(error);
		}
		
	}

	@Override
	public final void b(b_2<WebServiceResult> call, Throwable t) {
		Result.Error error = new Result.Error(new IOException("Error sending otp in", t));
		callback.onError(error);
	}
}
