/*
 * Stand-in for Material's CollapsingTextHelper (internal): keeps the typeface in use and, on
 * refresh, applies it to its text view.
 */
package textview;

import android.graphics.Typeface;
import android.widget.TextView;

public final class TextViewUpdater {
    public final TextView textView;
    public Typeface typeface;

    public TextViewUpdater(TextView textView) {
        this.textView = textView;
    }

    /** Takes the typeface when it differs from the one in use; true when it did. */
    public boolean isNewTypeface(Typeface typeface) {
        if (this.typeface == typeface) {
            return false;
        }
        this.typeface = typeface;
        return true;
    }

    public void refresh(boolean force) {
        textView.setTypeface(typeface);
    }
}
