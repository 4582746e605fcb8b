package app.otp;

import app.model.NotificationsResponse;

/**
 * Holds either a numeric code or a notifications response; each constructor sets one, leaving the
 * other null.
 */
public final class OtpState {
    public Integer code;
    public NotificationsResponse response;

    public OtpState(Integer code) {
        this.code = code;
    }

    public OtpState(NotificationsResponse response) {
        this.response = response;
    }
}
