/*
 * Stand-in for the APICloud host's resource finder (not served by any registry): the app's
 * resource id for a name, looked up in the running application's package.
 */
package com.uzmap.pkg.uzcore;

import android.app.ActivityThread;
import android.app.Application;

public class UZResourcesIDFinder {

    private static int find(String name, String type) {
        Application app = ActivityThread.currentApplication();
        return app.getResources().getIdentifier(name, type, app.getPackageName());
    }

    public static int getResLayoutID(String name) {
        return find(name, "layout");
    }

    public static int getResIdID(String name) {
        return find(name, "id");
    }

    public static int getResDrawableID(String name) {
        return find(name, "drawable");
    }

    public static int getResRawID(String name) {
        return find(name, "raw");
    }

    public static int getResMenuID(String name) {
        return find(name, "menu");
    }
}
