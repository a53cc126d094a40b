/*
 * Holds one share target for the share list: its package name, label and icon, set through setters
 * and read by ShareAppListAdapter and ShareClickListener.
 */
package com.midevex.womentraditionaldress;

import android.graphics.drawable.Drawable;

public final class ShareAppInfo {

    /*package*/  final Share_Activity activity;
    /**
     * ShareClickListener uses this to aim the send intent at this app.
     */
    String packName;
    String appName;
    Drawable icon;

    public ShareAppInfo(Share_Activity activity) {
        this.activity = activity;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appname) {
        this.appName = appname;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;

    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String name) {
        this.packName = name;
    }
}
