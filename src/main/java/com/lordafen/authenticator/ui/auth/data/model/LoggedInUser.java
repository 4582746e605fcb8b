/*
 * Immutable holder for a signed-in user's id, display name and OTP token, set only through the
 * constructor.
 */
package com.lordafen.authenticator.ui.auth.data.model;

public class LoggedInUser {

    private String displayName;
    private String userId;
    private String otpToken;

    /**
     * Argument order is userId, displayName, otpToken, which differs from the field order.
     */
    public LoggedInUser(String userId, String displayName, String otpToken) {
        this.userId = userId;
        this.displayName = displayName;
        this.otpToken = otpToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getOtpToken() {
        return otpToken;
    }

    public String getUserId() {
        return userId;
    }
}
