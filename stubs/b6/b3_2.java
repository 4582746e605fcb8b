package b6;

/**
 * Stand-in for Play services measurement's service interface (not served).
 */
public interface b3_2 {
}
