package totp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TotpGeneratorTest {
    // RFC 6238 appendix B seeds "1234567890..." of 20, 32 and 64 bytes, in Base32.
    private static final String SHA1 = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ";
    /**
     * Each longer seed is built from the SHA-1 seed's text; the SHA-512 one is lower-cased, so the
     * generator is expected to accept lower-case Base32.
     */
    private static final String SHA256 = SHA1 + "GEZDGNBVGY3TQOJQGEZA====";
    private static final String SHA512 = (SHA1 + SHA1 + SHA1 + "GEZDGNA=").toLowerCase();
    /**
     * These are the RFC's test times in seconds; 20000000000 needs the long suffix because it
     * exceeds int range.
     */
    private static final long[] TIMES = {59, 1111111109, 1111111111, 1234567890, 2000000000, 20000000000L};

    private static String code(String secret, String algorithm, String digits, long seconds)
            throws TotpGenerator.TotpException {
        final Uri uri = new Uri.Builder().scheme("otpauth").authority("totp").path("issuer")
                .appendQueryParameter("secret", secret).appendQueryParameter("algorithm", algorithm)
                .appendQueryParameter("digits", digits).appendQueryParameter("period", "30").build();
        // atTime takes milliseconds, hence seconds * 1000.
        return new TotpGenerator(uri).generate().atTime(seconds * 1000).value;
    }

    @Test
    public void givesTheRfc6238TestVectors() throws Exception {
        // Rows follow the keys array below (SHA-1, SHA-256, SHA-512), and columns follow TIMES.
        final String[][] expected = {
                {"94287082", "07081804", "14050471", "89005924", "69279037", "65353130"},
                {"46119246", "68084774", "67062674", "91819424", "90698825", "77737706"},
                {"90693936", "25091201", "99943326", "93441116", "38618901", "47863826"}};
        final String[][] keys = {{SHA1, "sha1"}, {SHA256, "sha256"}, {SHA512, "sha512"}};
        for (int k = 0; k < keys.length; k++) {
            for (int t = 0; t < TIMES.length; t++) {
                assertEquals(expected[k][t], code(keys[k][0], keys[k][1], "8", TIMES[t]));
            }
        }
    }

    @Test
    public void keepsTheDigitCountWithLeadingZeros() throws Exception {
        // The 8-digit vector 07081804 gives 081804 at 6 digits and 7081804 at 7, keeping its last
        // digits.
        assertEquals("081804", code(SHA1, "sha1", "6", 1111111109));
        assertEquals("7081804", code(SHA1, "sha1", "7", 1111111109));
        // At 9 and 10 digits the codes are padded with zeros on the left: 094287082 and
        // 0907081804.
        assertEquals("094287082", code(SHA1, "sha1", "9", 59));
        assertEquals("0907081804", code(SHA1, "sha1", "10", 1111111109));
        // The whole period shares one code.
        assertEquals("4050471", code(SHA1, "sha1", "7", 1111111110));
        // 1111111110 / 30 and 1111111139 / 30 both round down to 37037037, so both times give the
        // same code.
        assertEquals("4050471", code(SHA1, "sha1", "7", 1111111139));
    }

    @Test
    public void refusesUnusableUris() {
        // The refused cases are a secret with characters outside the Base32 alphabet, an empty
        // secret, an unknown algorithm, digit counts of 5 and 11 just outside the accepted 6 to
        // 10, and a digit count that is not a number.
        final String[][] bad = {{"GEZDGNBV18", "sha1", "7"}, {"", "sha1", "7"}, {SHA1, "sha0", "7"},
                {SHA1, "sha1", "5"}, {SHA1, "sha1", "11"}, {SHA1, "sha1", "x"}};
        for (String[] uri : bad) {
            try {
                // Time 59 is valid for every other URI, so any refusal comes from the URI itself.
                code(uri[0], uri[1], uri[2], 59);
                fail("accepted " + String.join(",", uri));
            } catch (TotpGenerator.TotpException expected) {
                // refused
            }
        }
    }
}
