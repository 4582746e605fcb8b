/*
 * Result of a code check: either an error resource id or a tagged message, depending on which
 * constructor was used, with the other field left null.
 */
package app.ui.viewmodel;

public final class OtpResult {
    public Integer errorId;
    public TaggedText message;

    public OtpResult(Integer errorId2) {
        this.errorId = errorId2;
    }

    public OtpResult(TaggedText message2) {
        this.message = message2;
    }
}
