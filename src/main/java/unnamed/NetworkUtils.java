/*
 * Checks connectivity through ConnectivityManager and pings a host with the system ping binary. It
 * also decides whether streaming may go ahead under the STREAM_ONLY_WIFI setting, showing a toast
 * that gives the reason when it may not.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.alpha.stream.R;
import java.io.IOException;

public class NetworkUtils {
    /**
     * 判断网络连接情况，网络不可用时弹出Toast提示用户
     *
     * @return true 网络连接正常
     * false 网络连接不正常
     */
    public static boolean isNetworkAllowed(Context context) {
        boolean result = true;
        // Traced cases: a wifi-only setting on a non-Wi-Fi network shows the wifi-only toast and
        // returns false; no network, whatever the setting, shows the no-network toast and returns
        // false; every other case returns true. The caller's thread must be able to show a Toast.
        if (PreferenceHelper.getBoolean("STREAM_ONLY_WIFI", false) && isNetworkAvailable(context)) { // only wifi but not wifi connected
            if (!isWifiConnected(context)) {
                Toast.makeText(context, context.getResources().getText(R.string.wifi_only_message), Toast.LENGTH_LONG).show();
                result = false;
            }
        } else if (!isNetworkAvailable(context) || PreferenceHelper.getBoolean("STREAM_ONLY_WIFI", false)) {
            if (!isNetworkAvailable(context)) {
                Toast.makeText(context, context.getResources().getText(R.string.no_network), Toast.LENGTH_LONG).show();
            }
            result = false;
        }

        return result;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // A missing ConnectivityManager and a missing active network both count as
            // unavailable.
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }
    /**
     * 判断Wifi连接是否可用
     * @return true (可用) / false（不可用）
     */
    public static boolean isWifiConnected(Context c) {
        ConnectivityManager connectivityManager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable() ){

            NetworkInfo res = connectivityManager.getActiveNetworkInfo();
            if(res != null
                    && res.isAvailable()
                    && res.getType() == ConnectivityManager.TYPE_WIFI){
                return true;
            }
        }
        return false;
    }
    public static boolean ping(String url) {
        boolean success = false;
        Process p = null;
        try {
            // -c 1 sends one packet and -w 10 caps the run at 10 seconds, so the caller blocks up
            // to that long. exec splits the command on whitespace without a shell, so url must be
            // a single host token. Exit code 0 means a reply arrived.
            p = Runtime.getRuntime().exec("/system/bin/ping -c 1 -w 10 " + url);
            success = (p.waitFor() == 0);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (p != null) {
                // Destroying the process in finally ends it even when the wait was interrupted.
                p.destroy();
            }
        }
        return success;
    }


}
