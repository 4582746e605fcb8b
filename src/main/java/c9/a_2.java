/*
 * Routes Kotlin's addSuppressed to Throwable.addSuppressed unless the nested holder reports an
 * Android SDK level below 19; in that case the inherited PlatformImplementations behaviour runs
 * instead. The holder reads the level once, when its class is first loaded. A missing field, a
 * non-Integer value or a level of zero or below all leave it null, which counts as supported, so
 * off Android the direct call is always taken.
 */
package c9;

import kotlin.internal.PlatformImplementations;
import kotlin.jvm.internal.Intrinsics;

public class a_2 extends PlatformImplementations {
    @Override
    public final void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        Integer sdkInt = a_3.a;
        boolean supported = true;
        // Only Android releases below API 19 fall back to the base implementation
        if (sdkInt != null && sdkInt.intValue() < 19) {
            supported = false;
        }
        if (supported) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }

    // Holds Build.VERSION.SDK_INT read by reflection, or null when it is unavailable
    public static final class a_3 {
        public static final Integer a;

        static {
            Integer sdkInt;
            try {
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (value instanceof Integer) {
                    sdkInt = (Integer) value;
                } else {
                    sdkInt = null;
                }
            } catch (Throwable e) {
                sdkInt = null;
            }
            // For example, a level of 0 is stored as null, exactly like an absent field.
            a = sdkInt != null && sdkInt.intValue() > 0 ? sdkInt : null;
        }
    }
}
