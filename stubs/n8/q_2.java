package n8;

import k8.v_2;

/**
 * Stand-in for the holder of Gson's built-in type adapters, for the adapter type that t_2's
 * constructor declares.
 */
public final class q_2 {
    private q_2() {
    }

    /** The adapter type t_2 takes: a v_2. */
    public abstract static class r<T> extends v_2<T> {
    }
}
