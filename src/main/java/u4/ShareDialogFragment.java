/*
 * Each tap rebuilds the link from the app id under the site's language-aware URL and routes by
 * view id. Copy puts the link on the clipboard and shows a toast that a timer task hides later;
 * more hands it to Helper.Share; the blank area does neither. Whichever view was tapped, the
 * dialog is then dismissed.
 */
package u4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.listener.ToastHideTask;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.StyleIds;
import app.res.ViewIds;

import com.lantevan.apkhub.activity.AppActivity;
import com.lantevan.apkhub.bean.AppInfo;
import com.lantevan.apkhub.service.Constants;
import com.lantevan.apkhub.service.Helper;

import java.util.Timer;

/**
 * Shares the app page's link: copy it, or hand it to another app. A tap on the blank area
 * outside the sheet closes the dialog, as does either action.
 */
public final class ShareDialogFragment extends DialogFragment implements View.OnClickListener {

    public final AppInfo appInfo;

    public ShareDialogFragment(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // StyleIds.CustomDialog supplies the theme; the title bar is dropped.
        setStyle(STYLE_NO_TITLE, StyleIds.CustomDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.dialog_share, container, false);
        root.findViewById(ViewIds.share_blank).setOnClickListener(this);
        root.findViewById(ViewIds.share_copy).setOnClickListener(this);
        root.findViewById(ViewIds.share_more).setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View view) {
        // requireActivity throws when the fragment is detached, and the cast needs the host to be
        // an AppActivity.
        AppActivity activity = (AppActivity) requireActivity();
        String url = Helper.GetUrlWithLangCode("apk/" + appInfo.appId);
        if (view.getId() == ViewIds.share_copy) {
            Helper.CopyTextToClipboard(activity, url);
            Toast toast = Helper.ToastText(activity, getString(StringIds.text_is_copied));
            // The toast goes to a ToastHideTask that runs after TOAST_EXIT_TIME; each copy tap
            // creates its own Timer, and with it a new timer thread.
            new Timer().schedule(new ToastHideTask(activity, toast, 0), Constants.TOAST_EXIT_TIME);
        } else if (view.getId() == ViewIds.share_more) {
            Helper.Share(activity, url);
        }
        // Reached on every branch, so the blank area, which matches neither id, only closes.
        dismiss();
    }
}
