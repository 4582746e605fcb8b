package lock;

import utils.SharedPrefs;

/** Where the lock code is kept: the preference "the_me_code". */
public class LockStore {
    public static final String CODE_KEY = "the_me_code";

    /** Whether a lock code has been set. */
    public boolean isLocked() throws LockException {
        try {
            return SharedPrefs.get(CODE_KEY, null) != null;
        } catch (RuntimeException e) {
            throw new LockException(e.getMessage(), 1);
        }
    }
}
