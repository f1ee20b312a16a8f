/*
 * Answers two connectivity questions: whether any known network is connected, and whether the
 * active network runs over Wi-Fi or cellular. Both read ConnectivityManager fresh on each call.
 * Both branch on the SDK level between the Network and NetworkCapabilities calls and the older
 * NetworkInfo ones.
 */
package app.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkUtils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Every network is checked, not just the active one, so a connected network that is
            // not the default still yields true.
            for (Network network : cm.getAllNetworks()) {
                // A network lost since getAllNetworks has no info and does not count.
                NetworkInfo info = cm.getNetworkInfo(network);
                if (info != null && info.getState().equals(NetworkInfo.State.CONNECTED)) {
                    return true;
                }
            }
        } else {
            // Older releases use getAllNetworkInfo; a null manager or list means no connection.
            if (cm != null) {
                NetworkInfo[] netInfoList = cm.getAllNetworkInfo();
                if (netInfoList != null) {
                    for (NetworkInfo netInfo : netInfoList) {
                        if (netInfo.getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        }
        // No networks at all, or none in CONNECTED state, gives false.
        return false;
    }

    /**
     * Only the active network is judged; e.g. an active Ethernet link fails both the Wi-Fi and the
     * cellular test and gives false.
     */
    public static boolean isOnWifiOrMobile(final Context context) {
        boolean result = true;
        ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        //WiFi
        boolean isWifiAvailable = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connManager.getActiveNetwork();
            if (null == network) {
                isWifiAvailable = false;
            } else {
                NetworkCapabilities networkCapabilities = connManager.getNetworkCapabilities(network);
                isWifiAvailable = networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            }
        } else {
            NetworkInfo netInfo = connManager.getActiveNetworkInfo();
            // Before Marshmallow, WiMAX is counted as Wi-Fi.
            isWifiAvailable = null != netInfo &&
                              (netInfo.getType() == ConnectivityManager.TYPE_WIFI || netInfo.getType() == ConnectivityManager.TYPE_WIMAX);

        }
        // The cellular test runs only when Wi-Fi failed, and its answer replaces the initial true.
        if(!isWifiAvailable) {
            result = false;
            connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            //mobile
            boolean isMobileAvailable = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network network = connManager.getActiveNetwork();
                if (null == network) {
                    isMobileAvailable = false;
                } else {
                    NetworkCapabilities networkCapabilities = connManager.getNetworkCapabilities(network);
                    // A network that reports both transports already passed the Wi-Fi test, so
                    // only non-Wi-Fi active networks reach this check.
                    isMobileAvailable = networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                }
            } else {
                NetworkInfo netInfo = connManager.getActiveNetworkInfo();
                isMobileAvailable = null != netInfo && netInfo.getType() == ConnectivityManager.TYPE_MOBILE;

            }
            result = isMobileAvailable;
        }
        return result;
    }
}
