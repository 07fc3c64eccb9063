// Stand-in for AndroidX AppCompat's AlertDialog: only the members this app calls.
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;

public final class k_2 extends AlertDialog {

    k_2(Context context) {
        super(context);
    }
}
