/*
 * Turns the Retrofit reply to an OTP resend request into exactly one AuthCallback outcome. A 2xx
 * response whose body has status code SUCCESS, in any letter case, yields a Success holding a
 * LoggedInUser made from the stored mobile number and the body's P1 value. A null body, any other
 * status code, a non-2xx response or a transport failure each report an Error wrapping an
 * IOException with the same message.
 */
package app.auth;

import com.lordafen.authenticator.ui.auth.data.model.LoggedInUser;
import com.lordafen.authenticator.ui.auth.data.model.WebServiceResult;

import java.io.IOException;

import app.auth.AuthCallbacks.AuthCallback;
import utils.DebugLog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResendOtpCallback implements Callback<WebServiceResult> {
	
	public final String mobileNumber;
	
	public final AuthCallback callback;
	
	public ResendOtpCallback(ResultCallbackDelegate callback, String mobileNumber) {
		this.callback = callback;
		this.mobileNumber = mobileNumber;
	}
	
	@Override
	public final void onResponse(Call<WebServiceResult> call, Response<WebServiceResult> response) {
		
		DebugLog.printDebugLog("onResponse Original = ", response.toString());
		
		if (response.isSuccessful()) {
			
			LoggedInUser user;
			Result.Error error;
			
			// A 2xx status can still come with no body, so this check runs before getD is read.
			if (response.body() == null) {
				
				error = new Result.Error(new IOException("Error sending otp in"));
				callback.onError(error);
				
			} else {
				
				DebugLog.printDebugLog("onResponse = ", response.body().toString());
				if ( response.body().getD().getStatuscode().equalsIgnoreCase( "SUCCESS") ) {
				
					// The mobile number fills both of the first two LoggedInUser arguments.
					user = new LoggedInUser(mobileNumber, mobileNumber, response.body().getD().getP1());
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
	public final void onFailure(Call<WebServiceResult> call, Throwable t) {
		// The transport Throwable is kept as the IOException's cause.
		Result.Error error = new Result.Error(new IOException("Error sending otp in", t));
		callback.onError(error);
	}
}
