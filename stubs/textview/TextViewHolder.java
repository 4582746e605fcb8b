/*
 * Stand-in for the font-applying callback Material's collapsing text helper hands to its
 * CancelableFontCallback (a private lambda): it holds the helper whose typeface it updates.
 */
package textview;

import text.font.TypefaceCallback;

public final class TextViewHolder implements TypefaceCallback.TypefaceHolder {
    public final TextViewUpdater updater;

    public TextViewHolder(TextViewUpdater updater) {
        this.updater = updater;
    }
}
