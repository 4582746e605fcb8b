package security;

import java.nio.charset.StandardCharsets;

/** The app's own secrets, kept in one place: the AES key and IV (16 bytes each) of the error report. */
public final class Secrets {
    public static final byte[] KEY = "Lq4Vz8Tn2Wd6Hs9K".getBytes(StandardCharsets.US_ASCII);
    public static final byte[] IV = "Rb3Mx7Pf1Jc5Yg0E".getBytes(StandardCharsets.US_ASCII);

    private Secrets() {
    }
}
