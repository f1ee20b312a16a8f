/*
 * A plain mutable record of one file or package entry. All fields are public, and any of them may
 * stay null or zero.
 */
package app.model;

import android.graphics.drawable.Drawable;

import java.util.Date;

public class ApkItem {

    public String packageName;
    public String name;
    public Drawable icon;
    public long size;
    public String path;
    public Date date;
    /**
     * Neither constructor sets it; callers fill it in separately.
     */
    public String mimeType;

    public ApkItem() {
    }

    public ApkItem(String packageName, String name, Drawable icon, long size, String path, Date date) {
        this.packageName = packageName;
        this.name = name;
        this.icon = icon;
        this.size = size;
        this.path = path;
        this.date = date;
    }
}
