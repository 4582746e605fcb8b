package app.otp2;

import app.status.Status;

/**
 * Each constructor sets one field and leaves the other null.
 */
public final class SendOtpResult {
    public SendOtpResult(Status status) {
        this.status = status;
    }

    public SendOtpResult(Integer messageId) {
        this.messageId = messageId;
    }

    public Status status;
    public Integer messageId;
}
