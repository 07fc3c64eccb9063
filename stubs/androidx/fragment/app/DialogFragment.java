// Stand-in for AndroidX DialogFragment: only the members this app calls.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/** A fragment whose view is shown in a Dialog while the fragment is started. */
public class DialogFragment extends Fragment implements DialogInterface.OnDismissListener {

    public static final int STYLE_NO_TITLE = 1;

    private int style;
    private int theme;
    private Dialog dialog;

    public void setStyle(int style, int theme) {
        this.style = style;
        this.theme = theme;
    }

    /**
     * The tag is dropped here, while AndroidX adds the fragment under it.
     */
    public void show(FragmentManager manager, String tag) {
        manager.add(this, null);
    }

    public void dismiss() {
        if (manager != null)
            manager.remove(this);
    }

    /** The dialog went away (button, back, outside tap): the fragment goes with it. */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (manager != null && dialogInterface == dialog)
            manager.remove(this);
    }

    @Override
    LayoutInflater onGetLayoutInflater() {
        dialog = new Dialog(requireContext(), theme);
        if (style == STYLE_NO_TITLE)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog.getLayoutInflater();
    }

    @Override
    void performCreate() {
        super.performCreate();
        View view = getView();
        if (view != null)
            dialog.setContentView(view);
        dialog.setOnDismissListener(this);
    }

    @Override
    void performStart() {
        dialog.show();
    }

    @Override
    void performStop() {
        dialog.hide();
    }

    @Override
    void performDestroy() {
        Dialog shown = dialog;
        dialog = null;
        shown.dismiss();
        super.performDestroy();
    }
}
