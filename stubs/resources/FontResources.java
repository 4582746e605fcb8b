package resources;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

/**
 * Stand-in, under the name text.font uses, for androidx's font resource loading: each call hands
 * on to the served ResourcesCompat.
 */
public final class FontResources {
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    private FontResources() {
    }

    /** Told once a font load ends. */
    public abstract static class LoadCallback extends ResourcesCompat.FontCallback {
        public abstract void onRetrieved(Typeface typeface);

        public abstract void onFailed(int reason);

        @Override
        public final void onFontRetrieved(Typeface typeface) {
            onRetrieved(typeface);
        }

        @Override
        public final void onFontRetrievalFailed(int reason) {
            onFailed(reason);
        }

        /** Reports the failure from the main thread. */
        public final void failAsync(int reason) {
            callbackFailAsync(reason, null);
        }
    }

    public static Typeface getFont(Context context, int id) {
        return ResourcesCompat.getFont(context, id);
    }

    /**
     * With cachedOnly, returns the font only when it is already loaded. Otherwise starts the load
     * and tells callback, returning null.
     */
    public static Typeface loadFont(Context context, int id, TypedValue value, int style, LoadCallback callback,
            boolean fromInflater, boolean cachedOnly) {
        if (cachedOnly) {
            return ResourcesCompat.getCachedFont(context, id);
        }
        ResourcesCompat.getFont(context, id, callback, null);
        return null;
    }
}
