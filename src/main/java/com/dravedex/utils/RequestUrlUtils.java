/*
 * Keeps the server base URL in private SharedPreferences and builds each endpoint URL by appending
 * a fixed path to it, so changing the stored base redirects every endpoint. The preferences handle
 * is fetched in a static initializer through ApplicationCenter.getInstance(), so the class must
 * first be used after the application's onCreate.
 */
package com.dravedex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravedex.application.ApplicationCenter;

public class RequestUrlUtils {
    private static String SP_NAME = "shared_preferences";
    private static SharedPreferences mSharedPreferences = ApplicationCenter.getInstance()
            .getSharedPreferences(RequestUrlUtils.SP_NAME, Context.MODE_PRIVATE);

    private static String KEY = "server_url";
    private static String DEFAULT_SERVER_URL = "http://203.0.113.10:80";


    /**
     * 获取服务器地址
     * @return 服务器地址
     */
    public static String getServerUrl() {
        // Falls back to the built-in default until setServerUrl stores a value; every endpoint
        // getter reads it fresh on each call.
        String urlStr = mSharedPreferences .getString(KEY, DEFAULT_SERVER_URL);
        return urlStr;
    }

    /**
     * 设置服务器地址
     * @param serverUrl 服务器地址
     */
    public static void setServerUrl(String serverUrl) {
        // commit writes synchronously, so a getServerUrl call right after it returns the new
        // value; the boolean result of commit is discarded.
        mSharedPreferences.edit().putString(KEY, serverUrl).commit();
    }

    /**
     * 员工登入链接
     * @return
     */
    public static String getSigninUrl() {
        // Paths are joined by plain concatenation, so a stored base ending in "/" gives
        // "//WebApp01/..." in every endpoint.
        return getServerUrl() + "/WebApp01/employee.do";
    }

    /**
     * 站点信息链接
     * @return
     */
    public static String getSiteUrl() {
        return getServerUrl() + "/WebApp01/lattice.do";
    }

    /**
     * 上传运单链接
     * @return
     */
    public static String getUploadWaybillUrl() {
        return getServerUrl() + "/WebApp01/billReceiveScan.do";
    }

    /**
     * 问题件链接
     * @return
     */
    public static String getProblemUrl() {
        return getServerUrl() + "/WebApp01/baseData.do";
    }

    /**
     * 运单跟踪链接
     * @return
     */
    public static String getWaybillTrackUrl() {
        return getServerUrl() + "/WebApp01/bill.do";
    }
    
    /**
     * 下载编码资料链接
     * @return
     */
    public static String getWaybillCodeUrl() {
        return getServerUrl() + "/WebApp01/baseBillCode.do";
    }
    
    /**
     * 收件上传链接
     * @return
     */
    public static String getUploadShoujianRecordedUrl() {
        return getServerUrl() + "/WebApp01/recBill.do";
    }

    //今日开单
    public static String getSendBillRecord() {
        return getServerUrl() + "/WebApp01/sendData.do";
    }

    //今日派件
    public static String getDispBillRecord() {
        return getServerUrl() + "/WebApp01/dispData.do";
    }

    public static String getOrdersRecord() {
        return getServerUrl() + "/WebApp01/orderData.do";
    }
}
