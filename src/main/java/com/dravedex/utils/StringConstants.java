/*
 * Intent extra keys under which site and waybill form data are passed back between screens.
 */
package com.dravedex.utils;

public class StringConstants {
    //站点传回数据Extra
    public final static String EXTRA_SITEFORM = "siteForm";
    //运单传回数据Extra
    public final static String EXTRA_WAYBILLFORM = "waybillForm";
}
