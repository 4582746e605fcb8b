/*
 * Receives font load results for a TextViewHolder and asks its updater to refresh when
 * isNewTypeface accepts the typeface. A failure checks the typeface passed to the constructor,
 * while a success checks the loaded one. Once cancelled is set, both handlers do nothing.
 */
package text.font;

import android.graphics.Typeface;

import typeface.TypefaceLoadCallback;

public final class TypefaceCallback extends TypefaceLoadCallback {
    /**
     * The field is stored as a TypefaceHolder, but the constructor only accepts a TextViewHolder,
     * so the casts back to TextViewHolder in the handlers hold.
     */
    public final TypefaceHolder target;
    public final Typeface typeface;
    public boolean cancelled;

    public TypefaceCallback(textview.TextViewHolder typefaceHolder, Typeface typeface) {
        this.typeface = typeface;
        this.target = typefaceHolder;
    }

    @Override
    public final void onLoadFailed(int i) {
        Typeface typeface = this.typeface;
        if (!cancelled) {
            textview.TextViewHolder holder = (textview.TextViewHolder) target;
            textview.TextViewUpdater updater = holder.updater;
            // On failure no new font exists, so the typeface given at construction is checked
            // instead.
            if (updater.isNewTypeface(typeface)) {
                updater.refresh(false);
            }
        }
    }

    @Override
    public final void onLoaded(Typeface typeface, boolean z) {
        if (!cancelled) {
            textview.TextViewHolder textViewHolder = (textview.TextViewHolder) target;
            textview.TextViewUpdater textViewUpdater = textViewHolder.updater;
            if (textViewUpdater.isNewTypeface(typeface)) {
                textViewUpdater.refresh(false);
            }
        }
    }

    /**
     * A marker type with no members; TextViewHolder is assignable to it.
     */
    public interface TypefaceHolder {

    }
}
