package lock;

/** A failed read of the lock state, with its error code. */
public class LockException extends Exception {
    public final int errorCode;

    public LockException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
