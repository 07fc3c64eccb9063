package app.install;

import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import app.listener.MainTimerTask;

import com.google.gson.internal.f_2;
import com.lantevan.apkhub.service.Constants;
import com.lantevan.apkhub.service.LocalStorage;

import java.util.List;
import java.util.Timer;

/**
 * A row of the installation option dialog: checks its radio button alone, stores its option,
 * closes the dialog; the ticker then shows the stored option on the settings screen.
 */
public final class InstallationOptionClickListener implements View.OnClickListener {

    public final List radioButtons;
    public final RadioButton radioButton;
    public final String option;
    public final f_2 ticker;
    public final AlertDialog dialog;

    public InstallationOptionClickListener(List radioButtons, RadioButton radioButton, String option, f_2 ticker, AlertDialog dialog) {
        this.radioButtons = radioButtons;
        this.radioButton = radioButton;
        this.option = option;
        this.ticker = ticker;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The list is raw: every element is cast, so one that is not a RadioButton throws
        // ClassCastException.
        for (Object item : radioButtons) {
            ((RadioButton) item).setChecked(false);
        }
        radioButton.setChecked(true);
        // Stored before the ticker is scheduled, so tick reads the new option.
        LocalStorage.set(Constants.LOCAL_STORAGE_KEY_SETTINGS_INSTALLATION_OPTION, option);
        // A one-shot run after DEFAULT_SCHEDULE_TIME, on a new Timer for each click.
        new Timer().schedule(new MainTimerTask(this, 2), Constants.DEFAULT_SCHEDULE_TIME);
        dialog.dismiss();
    }
}
