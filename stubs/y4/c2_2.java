package y4;

import android.os.RemoteException;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Stand-in for the Mobile Ads SDK's UnifiedNativeAd implementation: the text assets in a, the icon
 * (or null) in c.
 */
public abstract class c2_2 extends UnifiedNativeAd {
    public TextAssets a;
    public s1_2 c;

    public interface TextAssets {
        // headline
        String d() throws RemoteException;

        // body
        String e() throws RemoteException;

        // call to action
        String f() throws RemoteException;
    }
}
