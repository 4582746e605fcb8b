package b6;

/**
 * Stand-in for Play services measurement's app metadata (not served).
 */
public final class o7_2 {
}
