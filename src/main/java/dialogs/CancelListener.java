package dialogs;

import android.content.DialogInterface;

/**
 * No on the logout question: closes the dialog.
 */
public final class CancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
