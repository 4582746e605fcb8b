package c5;

import android.util.SparseArray;

/**
 * Messenger IPC client: the requests waiting for a reply, by request id.
 */
public class p_2 {
    public final SparseArray<r_2> p = new SparseArray<>();
    /** True once no request is left waiting, so the connection may be let go. */
    public boolean idle = true;

    /** Called after a reply is taken off p. */
    public synchronized void c() {
        idle = p.size() == 0;
    }

    /** Fails every waiting request with the reason. */
    public synchronized void a(int code, String reason) {
        for (int i = 0; i < p.size(); i++) {
            p.valueAt(i).c(new s_2(reason, null));
        }
        p.clear();
        c();
    }
}
