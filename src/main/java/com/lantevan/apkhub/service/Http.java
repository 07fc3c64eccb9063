/*
 * Wraps the app's JSON API. Each public request method builds its query parameters, hands them to
 * the private get, and parses the body with Gson into a response class whose data goes to a typed
 * callback. get sends the call asynchronously with OkHttp, adds the API token header, and reports
 * a failed call or any non-200 status as an empty string. The parsers treat an empty body, a parse
 * error or a nonzero code as failure and pass null, except search, which passes an empty list.
 * Those callbacks run on OkHttp's worker thread, while TMP_hotApps pages through apps already held
 * in ActivityManagement.GLOBAL_mainData and answers synchronously.
 */
package com.lantevan.apkhub.service;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.lantevan.apkhub.bean.App;
import com.lantevan.apkhub.bean.AppInfo;
import com.lantevan.apkhub.bean.Article;
import com.lantevan.apkhub.bean.InstalledApp;
import com.lantevan.apkhub.bean.MainData;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Http {

    /**
     * The callback types are abstract classes with an empty run, so a caller overrides run. Apart
     * from search, run receives null when the request fails.
     */
    public static abstract class AppUpdateCheckCallback {
        public void run(List<App> apps) {
        }
    }

    public static abstract class ArticleListCallback {
        public void run(List<Article> articles) {
        }
    }

    public static abstract class GetAppInfoCallback {
        public void run(AppInfo appInfo) {
        }
    }

    public static abstract class GetMainDataCallback {
        public void run(MainData mainData) {
        }
    }

    public static abstract class SearchCallback {
        public void run(List<App> apps) {

        }
    }

    public static abstract class HotAppsCallback {
        public void run(List<App> apps) {

        }
    }

    /**
     * These are the envelope shapes Gson fills from JSON. Code 0 means success and data holds the
     * payload; message is not read anywhere here.
     */
    public static class AppUpdateCheckResponse {

        public int code;
        public String message;
        public List<App> data;

        public AppUpdateCheckResponse() {
        }

    }

    public static class ArticleListResponse {

        public int code;
        public String message;
        public List<Article> data;

        public ArticleListResponse() {
        }

    }

    public static class GetAppInfoResponse {

        public int code;
        public String message;
        public AppInfo data;

        public GetAppInfoResponse() {
        }

    }

    public static class GetMainDataResponse {

        public int code;
        public String message;
        public MainData data;

        public GetMainDataResponse() {
        }

    }

    public static class HotAppsResponse {

        public int code;
        public String message;
        public List<App> data;

        public HotAppsResponse() {
        }

    }

    public static class SearchResponse {

        public int code;
        public String message;
        public List<App> data;

        public SearchResponse() {
        }

    }

    /**
     * Built on the first TMP_hotApps call that finds main data present, then reused unchanged for
     * every later page.
     */
    private static List<App> TMP_HOT_APP_LIST;

    public static void TMP_hotApps(int page, HotAppsCallback hotAppsCallback) {
        final MainData mainData = ActivityManagement.GLOBAL_mainData;
        List<App> apps = null;
        if (mainData != null) {
            // Each page holds ten apps.
            final int offset = 10;
            if (TMP_HOT_APP_LIST == null) {
                TMP_HOT_APP_LIST = new ArrayList<>();
                final ArrayList<App> allApps = new ArrayList<>();
                // Joins the thirteen home lists in this order. An app that appears in several
                // lists is added once for each appearance.
                allApps.addAll(mainData.bannerAppList);
                allApps.addAll(mainData.popularGamesAppList);
                allApps.addAll(mainData.discoverAppList);
                allApps.addAll(mainData.popularAppsAppList);
                allApps.addAll(mainData.recommendationAppList);
                allApps.addAll(mainData.hotGamesAppList);
                allApps.addAll(mainData.mostViewedAppList);
                allApps.addAll(mainData.hotAppsAppList);
                allApps.addAll(mainData.latestUpdateGamesAppList);
                allApps.addAll(mainData.latestUpdateAppsAppList);
                allApps.addAll(mainData.discoverMoreAppList);
                allApps.addAll(mainData.topGamesAppList);
                allApps.addAll(mainData.topAppsAppList);
                for (App app : allApps) {
                    // Apps with an empty post image are left out of the cached list.
                    if (app.post.isEmpty()) {
                        continue;
                    }
                    TMP_HOT_APP_LIST.add(app);
                }
            }
            // Pages start at 1: page 1 covers indices 0 to 9 and page 3 covers 20 to 29. The end
            // is cut at the list size, so with 25 apps page 3 gives 20 to 24.
            final int startIndex = (page - 1) * offset;
            final int endIndex = Math.min(startIndex + offset, TMP_HOT_APP_LIST.size());
            // subList returns a view backed by the cached list, not a separate list.
            apps = TMP_HOT_APP_LIST.subList(startIndex, endIndex);
        }
        // Runs on the caller's thread, and without main data the callback gets null.
        hotAppsCallback.run(apps);
    }

    public static void appUpdateCheck(List<InstalledApp> installedApps, AppUpdateCheckCallback appUpdateCheckCallback) {
        final Map<String, String> requestParams = new HashMap<>();
        StringBuilder ids = new StringBuilder();
        for (InstalledApp installedApp : installedApps) {
            // Each id is prefixed with a comma, so ids a and b give ,a,b, and an empty list sends
            // an empty string.
            ids.append(",").append(installedApp.appId);
        }
        requestParams.put("ids", ids.toString());
        get("app/update", requestParams, new ResponseCallback() {
            @Override
            public void run(@NonNull String response) {
                try {
                    // An empty string means get saw a failure or a non-200 status. A parse
                    // exception or a nonzero code also falls through to the null call below.
                    if (!response.isEmpty()) {
                        AppUpdateCheckResponse responseObj = new Gson().fromJson(response, AppUpdateCheckResponse.class);
                        if (responseObj.code == 0) {
                            appUpdateCheckCallback.run(responseObj.data);
                            return;
                        }
                    }
                } catch (Exception ignored) {
                }
                appUpdateCheckCallback.run(null);
            }
        });
    }

    public static void articleList(int page, ArticleListCallback articleListCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        get("article", params, new ResponseCallback() {
            @Override
            public void run(@NonNull String response) {
                try {
                    if (!response.isEmpty()) {
                        ArticleListResponse responseObj = new Gson().fromJson(response, ArticleListResponse.class);
                        if (responseObj.code == 0) {
                            articleListCallback.run(responseObj.data);
                            return;
                        }
                    }
                } catch (Exception ignored) {
                }
                articleListCallback.run(null);
            }
        });
    }

    /**
     * Builds the URL as API_HOST plus path plus ? and key=value& pairs. Values are URL-encoded as
     * UTF-8, keys are used as given, HashMap order decides the parameter order, and a trailing &
     * is left. A null value is appended as the text null.
     */
    @SuppressWarnings("rawtypes")
    private static void get(String path, Map params, ResponseCallback responseCallback) {
        // If building the URL or the request throws, nothing is sent and the callback never runs.
        try {
            StringBuilder url = new StringBuilder(Constants.API_HOST + path + "?");
            for (Object oKey : params.keySet()) {
                String key = (String) oKey;
                String value = (String) params.get(key);
                url.append(key).append("=").append(value == null ? null : URLEncoder.encode(value, "UTF-8")).append("&");
            }
            Request request = new Request.Builder()
                    .url(url.toString())
                    .addHeader("Accept", "application/json")
                    .addHeader("x-api-token", Constants.API_TOKEN)
                    .build();
            // A new client is created for each request, and enqueue runs the callback below on
            // OkHttp's worker thread.
            OkHttpClient httpClient = new OkHttpClient();
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network failures and non-200 statuses both reach the callback as an empty
                    // string.
                    responseCallback.run("");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String responseBody = "";
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            // string() reads the whole body, so it has to happen before close().
                            responseBody = response.body().string();
                        }
                    }
                    response.close();
                    responseCallback.run(responseBody);
                }
            });
        } catch (Exception ignored) {
        }
    }

    public static void getAppInfo(String id, GetAppInfoCallback getAppInfoCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        get("app", params, new ResponseCallback() {
            @Override
            public void run(@NonNull String response) {
                try {
                    if (!response.isEmpty()) {
                        GetAppInfoResponse responseObj = new Gson().fromJson(response, GetAppInfoResponse.class);
                        if (responseObj.code == 0) {
                            getAppInfoCallback.run(responseObj.data);
                            return;
                        }
                    }
                } catch (Exception ignored) {
                }
                getAppInfoCallback.run(null);
            }
        });
    }

    public static void getMainData(GetMainDataCallback getMainDataCallback) {
        // Main data takes no parameters, so the URL ends in just the question mark.
        Map<String, String> params = new HashMap<>();
        get("app/main", params, new ResponseCallback() {
            @Override
            public void run(@NonNull String response) {
                try {
                    if (!response.isEmpty()) {
                        GetMainDataResponse responseObj = new Gson().fromJson(response, GetMainDataResponse.class);
                        if (responseObj.code == 0) {
                            getMainDataCallback.run(responseObj.data);
                            return;
                        }
                    }
                } catch (Exception ignored) {
                }
                getMainDataCallback.run(null);
            }
        });
    }

    /**
     * Receives the raw response body, or an empty string when the call failed or the status was
     * not 200.
     */
    public interface ResponseCallback {
        void run(@NonNull String response);
    }

    public static void hotApps(int page, HotAppsCallback hotAppsCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        get("app/hot", params, new ResponseCallback() {
            @Override
            public void run(@NonNull String response) {
                try {
                    if (!response.isEmpty()) {
                        HotAppsResponse responseObj = new Gson().fromJson(response, HotAppsResponse.class);
                        if (responseObj.code == 0) {
                            hotAppsCallback.run(responseObj.data);
                            return;
                        }
                    }
                } catch (Exception ignored) {
                }
                hotAppsCallback.run(null);
            }
        });
    }

    public static void search(String keyword, String order, int page, SearchCallback searchCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("order", order);
        params.put("page", String.valueOf(page));
        get("app/search", params, new ResponseCallback() {
            @Override
            public void run(@NonNull String response) {
                try {
                    if (!response.isEmpty()) {
                        SearchResponse responseObj = new Gson().fromJson(response, SearchResponse.class);
                        if (responseObj.code == 0) {
                            searchCallback.run(responseObj.data);
                            return;
                        }
                    }
                } catch (Exception ignored) {
                }
                // On failure, search passes an empty list instead of null, unlike the other
                // requests.
                searchCallback.run(new ArrayList<>());
            }
        });
    }

}
