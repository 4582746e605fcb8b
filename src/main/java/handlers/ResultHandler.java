package handlers;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import utils.DebugLog;

/**
 * Task listener; kind selects the branch. Kind 0 is the SMS Retriever start's success listener.
 * Kind 8 follows the put of the remote config defaults.
 */
public final class ResultHandler implements OnSuccessListener, SuccessContinuation {
    public final int kind;

    public ResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        // Only logs: the code arrives later through OtpReceiver.
        DebugLog.printDebugLog("SmsRetrieverClient task = ", "SUCCESS");
    }

    @Override
    public final Task then(Object result) {
        // Kind 8: the defaults are stored; the continuation completes with no value.
        return Tasks.forResult(null);
    }
}
