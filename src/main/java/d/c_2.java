package d;

import android.content.Intent;

import androidx.activity.ComponentActivity;

/**
 * A contract that can be used to start an arbitrary activity for result.
 */
public final class c_2 extends a_2<Intent, androidx.activity.result.ActivityResult> {

  @Override
  public final Intent a(ComponentActivity context, Object input) {
    // The input already is the intent to start, so it passes through unchanged.
    return (Intent) input;
  }

  @Override
  public final Object c(Intent intent, int resultCode) {
    // Both values are wrapped as given, with no check on the result code.
    return new androidx.activity.result.ActivityResult(resultCode, intent);
  }

}
