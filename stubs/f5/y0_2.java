package f5;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for an internal sign-in callback of Play services' api client (not public).
 */
public interface y0_2 {
    void b(ConnectionResult result);
}
