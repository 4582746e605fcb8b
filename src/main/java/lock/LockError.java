package lock;

/** The message and code of a failed lock read, as handed to the splash screen. */
public class LockError {
    public final Object message;
    public final Object code;

    public LockError(Object message, Object code) {
        this.message = message;
        this.code = code;
    }
}
