package app.otp;

/**
 * Only one of code and value is set by each constructor. The other stays null.
 */
public final class OtpState {
    public Integer code;
    public t1.e value;

    public OtpState(Integer code) {
        this.code = code;
    }

    public OtpState(t1.e value) {
        this.value = value;
    }
}
