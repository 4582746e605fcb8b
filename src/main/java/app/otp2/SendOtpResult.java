/*
 * Carries the outcome of sending a code as either a tagged status text or a string resource id;
 * each constructor sets one and leaves the other null.
 */
package app.otp2;

import app.ui.viewmodel.TaggedText;

public final class SendOtpResult {
    public SendOtpResult(TaggedText status) {
        this.status = status;
    }

    public SendOtpResult(Integer messageId) {
        this.messageId = messageId;
    }

    public TaggedText status;
    public Integer messageId;
}
