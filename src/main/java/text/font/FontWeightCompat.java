/*
 * Applies the system font weight adjustment (API 31 and up) to a typeface. It returns null when no
 * adjustment applies, so callers keep the original typeface.
 */
package text.font;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;

import util.Util;

public final class FontWeightCompat {

    public static Typeface createWeightAdjustedTypeface(Configuration configuration, Typeface typeface) {

        // Integer.MAX_VALUE marks the adjustment as undefined. For example, weight 400 with +300
        // gives 700, and 900 with +300 is clamped to 1000.
        if (Build.VERSION.SDK_INT >= 31
                && configuration.fontWeightAdjustment != Integer.MAX_VALUE
                && configuration.fontWeightAdjustment != 0) {
            return Typeface.create(
                    typeface,
                    Util.clamp(typeface.getWeight() + configuration.fontWeightAdjustment, 1, 1000),
                    typeface.isItalic());
        }

        return null;
    }
}
