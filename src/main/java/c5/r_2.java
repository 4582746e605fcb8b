package c5;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A messenger IPC request waiting for its reply; its task ends with the reply or the failure.
 */
public class r_2 {
    public final TaskCompletionSource<Bundle> task = new TaskCompletionSource<>();

    /** Answers the request with the reply's data. */
    public void a(Bundle data) {
        task.trySetResult(data);
    }

    /** Fails the request. */
    public void c(s_2 error) {
        task.trySetException(error);
    }
}
