package b6;

import android.util.Log;

/**
 * Stand-in for Play services measurement's client of its service (not served): the members
 * c5.i_2 uses. It sends nothing.
 */
public class m6_2 {
    /** The connected service, null while not connected. */
    public b3_2 o;
    public final Host l = new Host();

    /** Sends a conditional user property (null when left out) to the service. */
    public void l(b3_2 service, c_2 property, o7_2 metadata) {
    }

    /** Restarts the idle-disconnect timer; the stand-in has none. */
    public void s() {
    }

    /** The measurement host; d() is its log. */
    public static final class Host {
        public final Logger log = new Logger();

        public Logger d() {
            return log;
        }
    }

    /** The log; q is its error level. */
    public static final class Logger {
        public final Level q = new Level();
    }

    public static final class Level {
        public void a(String message) {
            Log.e("FA", message);
        }
    }
}
