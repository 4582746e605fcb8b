package d;

import android.content.Intent;

import androidx.activity.ComponentActivity;

/**
 * An abstract contract that tells which {@link Intent} an input needs and
 * which output a result yields.
 *
 * @param <I> Type of the input needed to start the process.
 * @param <O> A type of the parsed output from this contract.
 */
public abstract class a_2<I, O> {

  /**
   * Returns the {@link Intent} to start for the given input.
   */
  public abstract Intent a(ComponentActivity context, Object input);

  /**
   * Returns a result at once, or null which means the activity has to be started.
   */
  public a_3 b(ComponentActivity context, Object input) {
    // By default there is no immediate result, so the activity is always started.
    return null;
  }

  /**
   * Parses the returned {@link Intent} and result code into the output type.
   */
  public abstract Object c(Intent intent, int resultCode);

  /**
   * A result that is available without starting an activity.
   */
  public static final class a_3<T> {

    /**
     * Holds the ready result; only a null return from b, not this value, means the activity must
     * start.
     */
    public final T a;

    public a_3(T a) {
      this.a = a;
    }

  }
}
