package com.fujitsu.mylibrary;

import android.content.Context;

import com.galbemex.fujitsu.mylibrary.lib.printer.PrinterSon;

/**
 * The LPK130 label printer's API, as the app's printer library gives it.
 */
public class LPK130 extends PrinterSon {

    public LPK130(Context context) {
        super(context);
    }
}
