/*
 * Handles reply messages for p_2. message.arg1 names the request, which is looked up and removed
 * from p_2.p while holding the p_2 lock, and its result is delivered after the lock is released.
 */
package c5;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class j_2 implements Handler.Callback {

    public final p_2 l;

    public j_2(p_2 l) {
        this.l = l;
    }

    @Override
    public boolean handleMessage(Message message) {
        p_2 messengerIpcClient = l;
        int requestId = message.arg1;
        r_2 reply;
        synchronized (messengerIpcClient) {
            r_2 lastRequest = messengerIpcClient.p.get(requestId);
            if (lastRequest == null) {
                Log.w("MessengerIpcClient", new StringBuilder(50).append("Received response for unknown request: ").append(requestId).
                        toString());
                return true;
            }
            messengerIpcClient.p.remove(requestId);
            messengerIpcClient.c();
            reply = lastRequest;
        }
        Bundle bundle = message.getData();
        // getData never returns null; the unsupported flag ends the request with an s_2 error, and
        // otherwise the bundle is its result.
        if (bundle.getBoolean("unsupported", false)) {
            reply.c(new s_2("Not supported by GmsCore", null));
        } else {
            reply.a(bundle);
        }
        return true;
    }
}
