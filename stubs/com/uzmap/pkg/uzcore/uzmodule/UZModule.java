/*
 * Stand-in for the APICloud host's module base class (not served by any registry): a native
 * module lives in the activity of the web view that it was built with.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {

    private final UZWebView mWebView;

    public UZModule(UZWebView webView) {
        mWebView = webView;
    }

    public Activity getContext() {
        return (Activity) mWebView.getContext();
    }

    public Activity context() {
        return (Activity) mWebView.getContext();
    }

    public void startActivity(Intent intent) {
        context().startActivity(intent);
    }

    public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params) {
        mWebView.addView(view, params);
    }

    public void removeViewFromCurWindow(View view) {
        mWebView.removeView(view);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void onClean() {
    }
}
