/*
 * Validation state for the phone form: by default it is valid with no error, and passing an error
 * id makes it invalid.
 */
package app.ui.viewmodel;

public final class OtpState {
    public Integer errorResId = null;
    public boolean valid = true;

    public OtpState() {
    }

    public OtpState(Integer errorResId2) {
        this.errorResId = errorResId2;
        this.valid = false;
    }
}
