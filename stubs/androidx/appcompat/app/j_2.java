// Stand-in for AndroidX AppCompat's AlertDialog.Builder: only the members this app calls.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public final class j_2 {

    private final Context context;
    /** The params the dialog is built from. */
    public final g_2 m = new g_2();

    public j_2(Context context) {
        this.context = context;
    }

    /** Sets the title. */
    public j_2 d(CharSequence title) {
        m.title = title;
        return this;
    }

    /** Sets the content view. */
    public j_2 e(View view) {
        m.view = view;
        return this;
    }

    /** Creates the dialog from the params. */
    public k_2 a() {
        k_2 dialog = new k_2(context);
        dialog.setTitle(m.title);
        if (m.f != null)
            dialog.setMessage(m.f);
        if (m.view != null)
            dialog.setView(m.view);
        if (m.g != null)
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, m.g, m.h);
        if (m.i != null)
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, m.i, m.j);
        return dialog;
    }
}
