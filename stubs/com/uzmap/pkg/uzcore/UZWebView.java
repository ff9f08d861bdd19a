/*
 * Stand-in for the APICloud host's web view (not served by any registry): the page's window that
 * a module is built with and that its views are inserted into.
 */
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.widget.RelativeLayout;

public class UZWebView extends RelativeLayout {

    public UZWebView(Activity activity) {
        super(activity);
    }
}
