package c5;

import android.content.Context;
import android.content.Intent;

/**
 * The receiver whose work i_2 runs off the main thread; each call gives the broadcast result code.
 */
public interface b_2 {
    /** Handles a message intent. */
    int c(Context context, Intent intent);

    /** Handles an intent that came wrapped under "wrapped_intent". */
    int d(Context context, Intent wrappedIntent);
}
