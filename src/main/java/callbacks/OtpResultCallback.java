package callbacks;

import androidx.lifecycle.Observer;

import com.lordafen.authenticator.R;
import com.lordafen.authenticator.ui.auth.data.model.LoggedInUser;
import com.lordafen.authenticator.ui.auth.ui.verifyotp.VerifyOtpActivity;

import app.auth.AuthService;
import app.auth.Result;
import app.model.NotificationsResponse;
import app.otp2.OtpViewModel;
import app.otp2.ValidationState;
import app.ui.viewmodel.OtpResult;
import app.ui.viewmodel.TaggedText;

/**
 * One class serves several callback interfaces. kind selects the branch, and target is cast to the
 * type that branch expects: 0 the OTP view model (resend result), 1 VerifyOtpActivity (validation),
 * 2 the notification list's view model (fetch result).
 */
public final class OtpResultCallback implements Observer, AuthService.AuthResultCallback, app.otp.ServiceHolder.Callback, androidx.preference.Preference.OnPreferenceChangeListener {
    public final int kind;
    public final Object target;

    public OtpResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 1:
                VerifyOtpActivity activity = (VerifyOtpActivity) this.target;
                ValidationState state = (ValidationState) obj;
                if (state == null) {
                    return;
                }
                // The button follows validity; an error message is shown on the code input.
                activity.continueButton.setEnabled(state.valid);
                if (state.messageResId != null) {
                    activity.otpInputView.setError(activity.getString(state.messageResId.intValue()));
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onResult(Result result) {
        switch (this.kind) {
            case 0:
                OtpViewModel viewModel = (OtpViewModel) this.target;
                // The resent OTP's token reaches the screen as a message; a failure as a string id.
                if (result instanceof Result.Success) {
                    LoggedInUser user = (LoggedInUser) ((Result.Success) result).data;
                    viewModel.verifyOtpResult.setValue(new OtpResult(new TaggedText(user.getOtpToken(), 0)));
                } else {
                    viewModel.verifyOtpResult.setValue(new OtpResult(R.string.send_otp_failed));
                }
                return;
            case 2:
                app.otp.OtpViewModel notificationModel = (app.otp.OtpViewModel) this.target;
                // The notifications reach the list screen; a failure as a string id for a toast.
                if (result instanceof Result.Success) {
                    java.util.List items = (java.util.List) ((Result.Success) result).data;
                    notificationModel.state.setValue(new app.otp.OtpState(new NotificationsResponse(items)));
                } else {
                    notificationModel.state.setValue(new app.otp.OtpState(R.string.something_wrong));
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean onPreferenceChange(androidx.preference.Preference preference, Object newValue) {
        // Kind 3, the settings screen's account-name option: home reads it from the app's storage.
        com.lordafen.authenticator.ui.settings.SettingsFragment fragment = (com.lordafen.authenticator.ui.settings.SettingsFragment) this.target;
        ((com.lordafen.authenticator.AuthenticatorApp) fragment.requireActivity().getApplication()).storage.setAccountNameVisible((Boolean) newValue);
        return true;
    }
}
