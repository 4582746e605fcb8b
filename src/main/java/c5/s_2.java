package c5;

/**
 * Failure of a messenger IPC request.
 */
public final class s_2 extends Exception {
    public s_2(String message, Throwable cause) {
        super(message, cause);
    }
}
