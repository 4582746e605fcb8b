/*
 * Runnable that does one of six small jobs chosen by the kind passed with its target, casting the
 * target to the type that kind expects.
 */
package c5;

import android.util.Log;

import f5.k1_2;
import f5.y0_2;

import java.io.IOException;

public final class k_2 implements Runnable {

    public final int l;
    public final Object m;

    public final void run() {
        switch (l) {
            case 0:
                ((p_2) m).a(2, "Service disconnected");
                return;
            case 1:
                com.google.android.gms.tasks.TaskCompletionSource rpcTask;
                rpcTask = (com.google.android.gms.tasks.TaskCompletionSource) m;
                // The warning is logged only when the TIMEOUT error is the one that ends the task.
                if (rpcTask.trySetException(new IOException("TIMEOUT")))
                    Log.w("Rpc", "No response");
                return;
            case 2:
                ((f5.v0_2) m).g();
                return;
            case 3:
                ((y0_2) ((k1_2) m).s).b(new com.google.android.gms.common.ConnectionResult(4));
                return;
            case 4:
                ((f5.o_2) m).x.lock();
                try {
                    f5.o_2.k((f5.o_2) m);
                } finally {
                    ((f5.o_2) m).x.unlock();
                }
                return;

            // Every kind other than 0 to 4 lands here; the listener is read and notified under the
            // task's m lock.
            default:
                f6.p_2 task;
                synchronized ((task = (f6.p_2) m).m) {
                    if (task.n != null)
                        task.n.onCanceled();
                    return;
                }
        }
    }

    public k_2(int kind, Object target) {
        l = kind;
        m = target;
    }
}
