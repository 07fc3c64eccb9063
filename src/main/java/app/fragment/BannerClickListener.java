/*
 * Handles clicks on a banner page: code 0, given for the whole page, opens the app's screen by
 * appId, and any other code, used for the get and download-progress buttons, calls g() on the
 * banner adapter and then passes the app to the global download management.
 */
package app.fragment;

import android.view.View;

import com.lantevan.apkhub.service.ActivityManagement;
import com.lantevan.apkhub.service.DownloadService;

public final class BannerClickListener implements View.OnClickListener {
    public final int position;
    public final BannerFragment banner;

    public BannerClickListener(BannerFragment banner, int position) {
        this.position = position;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        switch (position) {
            case 0:
                ActivityManagement.openAppActivity(banner.app.appId);
                break;
            case 1:
                banner.bannerAdapter.g();
                DownloadService.GLOBAL_downloadManagement.onClick(banner.app);
                break;
            default:
                banner.bannerAdapter.g();
                DownloadService.GLOBAL_downloadManagement.onClick(banner.app);
        }
    }
}
