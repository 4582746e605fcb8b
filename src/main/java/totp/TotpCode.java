package totp;

/**
 * One time-based one-time password: the digits, zero-padded to the generator's digit count.
 */
public final class TotpCode {

    public final String value;

    public TotpCode(String value) {
        this.value = value;
    }
}
