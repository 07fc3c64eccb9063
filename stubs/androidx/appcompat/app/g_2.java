// Stand-in for AndroidX AppCompat's AlertController.AlertParams: only the members this app calls.
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.view.View;

/** What j_2 collects for the dialog it builds; callers set the buttons by writing the fields. */
public final class g_2 {

    CharSequence title;
    View view;
    /** The message. */
    public CharSequence f;
    /** The positive button's label and listener. */
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    /** The negative button's label and listener. */
    public CharSequence i;
    public DialogInterface.OnClickListener j;
}
