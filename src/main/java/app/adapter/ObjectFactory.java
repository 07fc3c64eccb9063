/*
 * Acts as a Gson object constructor that picks an empty collection or map from an int type code,
 * and also builds app list views. One constructor inflates a horizontal item per App into a
 * FlexboxLayout, and another wires a vertical RecyclerView to an AppListAdapter. Static helpers
 * check list indexes and compute tab indicator bounds, which updateIndicatorBounds uses to move
 * the indicator between two tabs.
 */
package app.adapter;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.AppListAdapter;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.lantevan.apkhub.bean.App;
import com.lantevan.apkhub.service.DownloadService;
import com.lantevan.apkhub.service.ImageHelper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public class ObjectFactory implements com.google.gson.internal.ObjectConstructor {
    /**
     * Static and shared by all instances; only the RecyclerView constructor writes it, and only
     * for types other than 14.
     */
    public static Context appContext;
    /**
     * Read by construct(): codes 3 to 10 each select a specific container, and every other code
     * yields a LinkedTreeMap.
     */
    public int type;

    public ObjectFactory(int type) {
        this.type = type;
    }

    /**
     * Sets type 12, then binds each App's name, icon and install button to a newly inflated item
     * and appends it to the flexbox in list order.
     */
    public ObjectFactory(Context context,
            FlexboxLayout horizontalAppList,
            List appListHorizontal) {
        this.type = 12;
     Iterator iterator = appListHorizontal.iterator();

      while (iterator.hasNext()) {
         // Every list element must be an App, or this cast throws ClassCastException.
         App app = (App)iterator.next();
         View view = LayoutInflater.from(context)
            .inflate(LayoutIds.fragment_app_list_horizontal_item3, horizontalAppList, false);
       ImageView icon = view.findViewById(ViewIds.fragment_app_list_horizontal_item3_icon);
        TextView name = view.findViewById(ViewIds.fragment_app_list_horizontal_item3_name);
        View buttonOfInstall = view.findViewById(ViewIds.button_install_track);
      name.setText(app.name);

      // Set image icon
      ImageHelper.loadIcon(context, app.icon, icon);
            DownloadService.addInstallButton(buttonOfInstall, app);

      // Set click listener for app icon
      icon.setOnClickListener(new app.ui.ItemClickListener(this, 3, app));
            horizontalAppList.addView(view);
        }
    }

    /**
     * Type 14 uses adapter mode 6 and leaves appContext unchanged; any other type stores the
     * context in the static field and uses adapter mode 5.
     */
    public ObjectFactory(Context context, RecyclerView recyclerView, List appListVertical, int type) {
        this.type = type;
        if(type != 14) {
            appContext = context;
        AppListAdapter adapter = new AppListAdapter(5, appListVertical);
      LinearLayoutManager layoutManager = new LinearLayoutManager(1);
      layoutManager.n1(1);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            AppListAdapter populateClickListener = new AppListAdapter(6, appListVertical);
            LinearLayoutManager clickListener = new LinearLayoutManager(1);
            clickListener.n1(1);
            recyclerView.setAdapter(populateClickListener);
            recyclerView.setLayoutManager(clickListener);
        }
    }

    // Types 16 to 23 are kept as given; any other value falls back to 15.
    public ObjectFactory(int type, int ignored) {
        // For example, type 12 becomes 15, and construct() then returns a LinkedTreeMap because 15
        // has no case.
        if(type >= 16 && type <= 23) {
            this.type = type;
        } else {
            this.type = 15;
        }

    }

    /**
     * A null view gives an empty RectF. When the indicator is not full width, a TabView gets a box
     * centred on the tab, sized to its content and at least 24dp wide. For example, with content
     * 30px, a 48px minimum, left 100 and right 300, the result spans 176 to 224. Other views give
     * their own layout bounds.
     */
    public static RectF getTabBounds(TabLayout tab, View view) {
        if(view != null) {
            if(!tab.tabIndicatorFullWidth && view instanceof g4.TabView) {
                int contentWidth = ((g4.TabView)view).getContentWidth();
                int contentHeight = ((g4.TabView)view).getContentHeight();
                int minWidth = (int)com.google.android.material.internal.ViewUtils.dpToPx(((g4.TabView)view).getContext(), 24);
                if(contentWidth < minWidth) {
                    contentWidth = minWidth;
                }

                int centerX = (((g4.TabView)view).getLeft() + ((g4.TabView)view).getRight()) / 2;
                int centerY = (((g4.TabView)view).getTop() + ((g4.TabView)view).getBottom()) / 2;
                int halfWidth = contentWidth / 2;
                // Halves are integer divisions, so an odd height of 25 with centre 50 gives top 38
                // and bottom 62.
                int top = centerY - contentHeight / 2;
                int halfHeight = contentHeight / 2;
                return new RectF((float)(centerX - halfWidth), (float)top, (float)(centerX + halfWidth), (float)(halfHeight + centerY));
            } else {
                return new RectF((float)view.getLeft(), (float)view.getTop(), (float)view.getRight(), (float)view.getBottom());
            }
        } else {
            return new RectF();
        }
    }

    public static void checkIndex(int index, int size) {
        // Valid positions are 0 to size minus 1.
        if(index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(androidx.privacysandbox.ads.adservices.java.internal.a_2.e("index: ", index, ", size: ", size));
        }
    }

    public static void checkIndexInclusive(int index, int size) {
        // Also accepts index equal to size, the append position: size 3 passes here with 3 but
        // fails checkIndex.
        if(index < 0 || index > size) {
            throw new IndexOutOfBoundsException(androidx.privacysandbox.ads.adservices.java.internal.a_2.e("index: ", index, ", size: ", size));
        }
    }

    @Override
    public final Object construct() {
        switch(this.type) {
        case 3:
            return new TreeSet();
        case 4:
            return new LinkedHashSet();
        case 5:
            return new ArrayDeque();
        case 6:
            return new ArrayList();
        case 7:
            return new ConcurrentSkipListMap();
        case 8:
            return new ConcurrentHashMap();
        case 9:
            return new TreeMap();
        case 10:
            return new LinkedHashMap();
        default:
            return new com.google.gson.internal.LinkedTreeMap();
        }
    }

    /**
     * Only the left and right edges change, each from i3.Interpolation.lerp on the two tabs'
     * truncated bounds; top and bottom are read back from the indicator's current bounds.
     */
    public void updateIndicatorBounds(TabLayout tabLayout, View startTab, View endTab, float fraction, Drawable indicator) {
        RectF startBounds = getTabBounds(tabLayout, startTab);
        RectF endBounds = getTabBounds(tabLayout, endTab);
        int left = i3.Interpolation.lerp((int)startBounds.left, fraction, (int)endBounds.left);
        int top = indicator.getBounds().top;
        int right = i3.Interpolation.lerp((int)startBounds.right, fraction, (int)endBounds.right);
        indicator.setBounds(left, top, right, indicator.getBounds().bottom);
    }
}
