package dialog;

import android.content.DialogInterface;

/**
 * The ok/cancel button of a dialog: it only closes the dialog.
 */
public final class DialogOkClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is ignored, so one listener serves a positive or negative button alike.
        dialog.dismiss();
    }
}
