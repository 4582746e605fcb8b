package f6;

import com.google.android.gms.tasks.OnCanceledListener;

/**
 * Stand-in for Play services tasks' internal cancel listener holder (not public): the lock m and
 * the listener n, cleared when removed.
 */
public class p_2 {
    public final Object m = new Object();
    public OnCanceledListener n;
}
