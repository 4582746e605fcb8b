package typeface;

import android.graphics.Typeface;

/**
 * Stand-in, under the name text.font uses, for Material's text-appearance font callback: told
 * once a font load ends.
 */
public abstract class TypefaceLoadCallback {
    /** The font is loaded; fromMemory is true when it was at hand without a load. */
    public abstract void onLoaded(Typeface typeface, boolean fromMemory);

    /** The load failed with the given reason. */
    public abstract void onLoadFailed(int reason);
}
