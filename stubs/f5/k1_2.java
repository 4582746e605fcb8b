package f5;

/**
 * Stand-in for an internal of Play services' api client (not public): holds the callback s.
 */
public class k1_2 {
    public Object s;
}
