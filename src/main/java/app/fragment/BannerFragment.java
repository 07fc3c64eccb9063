/*
 * Renders one home banner: it loads the post image twice, once blurred as the background, plus the
 * icon and name, and attaches a BannerClickListener to the page and to both install buttons. The
 * App travels in the arguments as Gson JSON, which onCreate parses back when the constructor did
 * not set the field. The banner adapter is filled in during onCreateView from the parent
 * HomeFragment, which hosts these pages through its child fragment manager.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.x_2;
import androidx.fragment.app.Fragment;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.gson.Gson;
import com.lantevan.apkhub.bean.App;
import com.lantevan.apkhub.service.DownloadService;
import com.lantevan.apkhub.service.ImageHelper;

/**
 * One banner page for a single app; takes its App and the banner adapter in the constructor and
 * keeps the App in its arguments too. A page the system recreates through the no-argument
 * constructor reads its App back from them and takes the adapter of its HomeFragment.
 */
public final class BannerFragment extends Fragment {
    public App app;
    public x_2 bannerAdapter;

    /**
     * Needed so the fragment manager can recreate the page; app and bannerAdapter stay null until
     * onCreate and onCreateView restore them.
     */
    public BannerFragment() {
    }

    public BannerFragment(App app, x_2 bannerAdapter) {
        this.app = app;
        this.bannerAdapter = bannerAdapter;
        Bundle arguments = new Bundle();
        arguments.putString("app", new Gson().toJson(app));
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (app == null) {
            app = new Gson().fromJson(getArguments().getString("app"), App.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent must be a HomeFragment, otherwise this cast throws.
        if (bannerAdapter == null) {
            bannerAdapter = ((HomeFragment) getParentFragment()).homeAdapter;
        }
        View root = inflater.inflate(LayoutIds.fragment_home_banner, container, false);
        ImageView bg = root.findViewById(ViewIds.home_banner_view_item_bg);
        ImageView post = root.findViewById(ViewIds.home_banner_view_item_post);
        ImageView icon = root.findViewById(ViewIds.home_banner_view_item_icon);
        TextView name = root.findViewById(ViewIds.home_banner_view_item_name);
        Button getButton = root.findViewById(ViewIds.button_install);
        Button downloadProgressButton = root.findViewById(ViewIds.button_install_downloading);
        ImageHelper.loadPostWithBlur(requireContext(), app.post, bg, 25);
        ImageHelper.loadPost(requireContext(), app.post, post);
        ImageHelper.loadIcon(requireContext(), app.icon, icon);
        name.setText(app.name);

        // The codes 0, 1 and 2 pick the branch in BannerClickListener: 0 opens the app, while 1
        // and 2 both go to the download management.
        root.setOnClickListener(new BannerClickListener(this, 0));
        View progressForeground = root.findViewById(ViewIds.button_install_track);
        DownloadService.addInstallButton(progressForeground, app);
        getButton.setOnClickListener(new BannerClickListener(this, 1));
        downloadProgressButton.setOnClickListener(new BannerClickListener(this, 2));
        return root;
    }
}
