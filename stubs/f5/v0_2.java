package f5;

/**
 * Stand-in for an internal of Play services' api client (not public): the call c5.k_2 runs.
 */
public interface v0_2 {
    void g();
}
