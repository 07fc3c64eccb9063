// Stand-in for the measurement library's network-result callback: only the member this app implements.
package app.adapter;

import java.util.Map;

public interface LogCallback {
    void onEvent(String url, int status, Throwable error, byte[] body, Map headers);
}
