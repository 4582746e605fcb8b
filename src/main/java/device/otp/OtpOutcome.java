package device.otp;

import app.transcode.TranscodeError;

/**
 * Holds either an error or a code. Whichever constructor is used leaves the other field null.
 */
public final class OtpOutcome {

    public TranscodeError error;
    public Integer code;

    public OtpOutcome(TranscodeError error) {

        this.error = error;

    }

    public OtpOutcome(Integer code) {
        this.code = code;
    }
}
