// Stand-in for Material's TabLayout.Tab: only the members this app calls.
package tabs;

import g4.TabView;

public final class TabEntry {
    public final TabView view;

    public TabEntry(TabView view) {
        this.view = view;
    }

    public TabEntry setText(CharSequence text) {
        view.setText(text);
        return this;
    }
}
