package pindialog;

import android.content.Context;

/** What a PIN prompt shows and how it behaves, taken from its builder. */
public class PinDialog {
    public final String title;
    public final String message;
    public final int pinLength;
    public final boolean cancelable;
    public final boolean showFullscreen;
    /** true: unlock with the stored code; false: create a new code. */
    public final boolean loginMode;

    public PinDialog(PinDialogBuilder builder) {
        this.title = builder.title;
        this.message = builder.message;
        this.pinLength = builder.pinLength;
        this.cancelable = builder.cancelable;
        this.showFullscreen = builder.showFullscreen;
        this.loginMode = builder.loginMode;
    }

    public static class PinDialogBuilder {
        public final Context context;
        public String title;
        public String message;
        public int pinLength = 4;
        public boolean cancelable;
        public boolean showFullscreen;
        public boolean loginMode;

        public PinDialogBuilder(Context context) {
            this.context = context;
        }
    }
}
