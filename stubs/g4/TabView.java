// Stand-in for Material's TabLayout.TabView: a tab's label, measured by its text.
package g4;

import android.content.Context;
import android.text.Layout;
import android.view.Gravity;
import android.widget.TextView;

public class TabView extends TextView {

    public TabView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
    }

    public int getContentWidth() {
        return (int) Math.ceil(Layout.getDesiredWidth(getText(), getPaint()));
    }

    public int getContentHeight() {
        return getLineHeight();
    }
}
