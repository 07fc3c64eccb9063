package click;

import android.app.Activity;
import android.view.View;

import com.lantevan.apkhub.service.Helper;

import app.res.StringIds;

/**
 * A link of the about dialog: kind 0 opens the website, any other kind writes a mail.
 */
public final class AboutClickListener implements View.OnClickListener {

    public final Activity activity;
    public final int kind;

    public AboutClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 opens the website; every other kind writes a mail.
        if (kind == 0) {
            // The address comes from the string resources.
            Helper.OpenUrlInBrowser(activity, activity.getString(StringIds.settings_about_website_url));
        } else {
            Helper.SendMail(activity);
        }
    }
}
