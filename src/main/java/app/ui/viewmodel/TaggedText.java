/*
 * Text with a style number: style 1 prints the text in angle brackets, so "abc" prints as <abc>.
 * Any other style falls back to the default object string.
 */
package app.ui.viewmodel;

public final class TaggedText {
    public final int style;
    public String text;

    public TaggedText(String text2, int style2) {
        this.style = style2;
        this.text = text2;
    }

    @Override
    public String toString() {
        if (this.style == 1) {
            return "<" + this.text + ">";
        }
        return super.toString();
    }
}
