package lock;

import utils.SharedPrefs;

/** The unlock options: whether fingerprint unlock is turned on (preference "pref_fingerprint"). */
public class SecurityManager {
    public static final String FINGERPRINT_KEY = "pref_fingerprint";

    public boolean isFingerprintActive() {
        return SharedPrefs.get(FINGERPRINT_KEY, "false").equals("true");
    }
}
