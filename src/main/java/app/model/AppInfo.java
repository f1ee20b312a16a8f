/*
 * A plain mutable record of one app. AppCacheScanner fills only cacheSize and uses the package
 * name as the label until a real one is found; InstalledAppsLoader leaves all three sizes at zero.
 */
package app.model;

import android.graphics.drawable.Drawable;

public class AppInfo {

    public String packageName;
    public String appName;
    public Drawable icon;
    public long cacheSize;
    public long dataSize;
    public long codeSize;

    public AppInfo(String packageName, String appName, Drawable icon, long cacheSize, long dataSize, long codeSize) {
        this.packageName = packageName;
        this.appName = appName;
        this.icon = icon;
        this.cacheSize = cacheSize;
        this.dataSize = dataSize;
        this.codeSize = codeSize;
    }
}
