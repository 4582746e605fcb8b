package util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Util {

    /** The text appearance attributes, in the order text.font.TextAppearance reads them by index. */
    public static final int[] TEXT_APPEARANCE_ATTRS = com.lordafen.authenticator.R.styleable.TextAppearance;
    /** The platform's text appearance attributes TextAppearance reads: index 0 is letter spacing. */
    public static final int[] TEXT_APPEARANCE_PLATFORM_ATTRS = {android.R.attr.letterSpacing};

    /** value limited to the range from min to max. */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * Hides a value sent to the web service, which reverses it: AES/CBC/PKCS5Padding with the
     * first 16 bytes of the shared key as both key and IV, as Base64 text.
     */
    public static String encrypt(String value, String key) {
        try {
            byte[] keyBytes = new byte[16];
            byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(bytes, 0, keyBytes, 0, Math.min(bytes.length, 16));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
            return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
