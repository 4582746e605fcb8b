/*
 * Bridges an asynchronous font load back to a TextPaint. When a typeface arrives, the owning
 * TextAppearance applies it to the stored paint first, and then the wrapped callback is notified.
 * A failure is passed straight to the wrapped callback and leaves the paint unchanged.
 */
package text.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import typeface.TypefaceLoadCallback;

public final class DelegatingFontCallback extends TypefaceLoadCallback {

    public final TextAppearance parent;
    public final Context context;
    public final TextPaint paint;
    public final TypefaceLoadCallback callback;

    public DelegatingFontCallback(TextAppearance parent, Context context, TextPaint paint, TypefaceLoadCallback callback) {

        this.parent = parent;
        this.context = context;
        this.paint = paint;
        this.callback = callback;

    }

    @Override
    public final void onLoadFailed(int reason) {

        callback.onLoadFailed(reason);

    }

    @Override
    public final void onLoaded(Typeface typeface, boolean fromMemory) {

        // The paint is updated before notifying, so the callback already sees the paint using the
        // new typeface.
        parent.applyToPaint(context, paint, typeface);
        callback.onLoaded(typeface, fromMemory);

    }

}
