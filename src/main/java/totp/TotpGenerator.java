package totp;

import android.net.Uri;

import java.nio.ByteBuffer;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Time-based one-time passwords (RFC 6238) from an otpauth URI: a Base32 secret, the HMAC
 * algorithm (sha1, sha256 or sha512), 6 to 10 digits and the period in seconds.
 */
public final class TotpGenerator {

    private static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    private final Mac mac;
    private final int digits;
    private final long periodMillis;

    public TotpGenerator(Uri uri) throws TotpException {
        try {
            digits = Integer.parseInt(uri.getQueryParameter("digits"));
            periodMillis = Long.parseLong(uri.getQueryParameter("period")) * 1000L;
            mac = Mac.getInstance("Hmac" + uri.getQueryParameter("algorithm").toUpperCase(Locale.ROOT));
            mac.init(new SecretKeySpec(decodeBase32(uri.getQueryParameter("secret")), "RAW"));
        } catch (TotpException e) {
            throw e;
        } catch (Exception e) {
            throw new TotpException("Unusable otpauth URI", e);
        }
        // A truncated HMAC is 31 bits, so more than 10 digits would only add zeros.
        if (digits < 6 || digits > 10 || periodMillis <= 0) {
            throw new TotpException("Unusable digits or period", null);
        }
    }

    /**
     * The codes of this URI; atTime picks the one of a moment.
     */
    public TotpGenerator generate() {
        return this;
    }

    /**
     * The code of the period that holds the given time (milliseconds since the epoch).
     */
    public TotpCode atTime(long millis) {
        final byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(millis / periodMillis).array());
        // Dynamic truncation (RFC 4226 5.3): 31 bits from the offset the last nibble names.
        final int offset = hash[hash.length - 1] & 0xf;
        final long binary = (ByteBuffer.wrap(hash, offset, 4).getInt() & 0x7fffffffL)
                % (long) Math.pow(10, digits);
        return new TotpCode(String.format(Locale.ROOT, "%0" + digits + "d", binary));
    }

    private static byte[] decodeBase32(String secret) throws TotpException {
        final String text = secret.replace("=", "").toUpperCase(Locale.ROOT);
        final byte[] bytes = new byte[text.length() * 5 / 8];
        int buffer = 0;
        int bits = 0;
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            final int value = BASE32.indexOf(text.charAt(i));
            if (value < 0) {
                throw new TotpException("Secret is not Base32", null);
            }
            buffer = (buffer << 5) | value;
            bits += 5;
            if (bits >= 8) {
                bits -= 8;
                bytes[count++] = (byte) (buffer >> bits);
            }
        }
        return bytes;
    }

    public static final class TotpException extends Exception {
        public TotpException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
