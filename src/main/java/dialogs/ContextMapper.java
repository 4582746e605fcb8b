package dialogs;

import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

/**
 * A dialog button listener; kind 0 is Cancel, which closes the dialog.
 */
public final class ContextMapper implements AbstractDialog.OnClickListener {
    public final int kind;

    public ContextMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
