/*
 * Plain static fields with no synchronisation. Any screen may read or replace them, so what they
 * hold depends on which code ran before.
 */
package com.midevex.womentraditionaldress;

import java.util.ArrayList;

/**
 * State shared by the screens: the more-apps lists that AppListLoader fills, the installed
 * packages they are filtered by, and flags set on the way.
 */
public final class Constants {
    /**
     * A boxed Boolean that MainActivity unboxes to decide whether to ask for the storage
     * permission.
     */
    public static Boolean versionFlag = Boolean.FALSE;
    public static boolean textClicked;
    public static ArrayList<String> installedApps = new ArrayList<>();
    /**
     * Raw lists; readers cast the items, to AppInfo where they are used as apps.
     */
    public static ArrayList moreApps = new ArrayList();
    public static ArrayList extraApps = new ArrayList();
}
