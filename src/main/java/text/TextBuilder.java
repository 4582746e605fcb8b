package text;

/**
 * Starts a StringBuilder holding the given text, for callers that append to it.
 */
public final class TextBuilder {
    private TextBuilder() {
    }

    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }
}
