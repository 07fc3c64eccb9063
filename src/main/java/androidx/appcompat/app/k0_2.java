package androidx.appcompat.app;

import android.view.View;
import android.widget.PopupMenu;

import app.res.MenuIds;
import app.ui.MenuItemClickListener;
import app.ui.UpdateListAdapter;

import com.lantevan.apkhub.bean.App;
import com.lantevan.apkhub.bean.UpdateApp;

/**
 * The menu button of an update row: n the entry, o its app, p the list it is in. The update list
 * offers open, uninstall and ignore; the ignored list open, uninstall and unignore.
 */
public final class k0_2 implements View.OnClickListener {

    public final UpdateApp n;
    public final App o;
    public final UpdateListAdapter p;

    public k0_2(UpdateApp updateApp, UpdateListAdapter adapter) {
        this.n = updateApp;
        // o is read once here, so a later change to updateApp.app is not seen by this listener.
        this.o = updateApp.app;
        this.p = adapter;
    }

    @Override
    public final void onClick(View v) {
        PopupMenu popup = new PopupMenu(v.getContext(), v);
        // The ignored list gets its own menu, with unignore in place of ignore; the choice is made
        // on each click, so it follows p.ignored at that moment.
        popup.inflate(p.ignored ? MenuIds.menu_update_list2 : MenuIds.menu_update_list);
        popup.setOnMenuItemClickListener(new MenuItemClickListener(this, 3));
        popup.show();
    }
}
