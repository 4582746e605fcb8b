/*
 * Records whether the typed code passes validation. The no-argument form is valid with no message;
 * the other is invalid and holds the error's string resource id.
 */
package app.otp2;

public final class ValidationState {
    public Integer messageResId;
    public boolean valid;

    public ValidationState() {
        this.messageResId = null;
        this.valid = true;
    }
    public ValidationState(Integer messageResId) {
        this.messageResId = messageResId;
        this.valid = false;
    }
}
