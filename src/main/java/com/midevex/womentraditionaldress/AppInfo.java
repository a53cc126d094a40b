/*
 * A plain value holder for one entry of the more-apps feed. Its fields start null and are filled
 * through the setters, and MainActivity.loadUndowloadedApp reads the url to find the package.
 */
package com.midevex.womentraditionaldress;

/**
 * One app of the more-apps feed: its name, its store url (the package follows "id=") and its icon
 * url.
 */
public final class AppInfo {
    private String appName;
    private String appUrl;
    private String imgUrl;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
