package f5;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for the internal state of Play services' api client (not public): its lock and the
 * step c5.k_2 runs under it.
 */
public class o_2 {
    public final Lock x = new ReentrantLock();

    /** Runs the client's next step, called with x held; the stand-in has none. */
    public static void k(o_2 client) {
    }
}
