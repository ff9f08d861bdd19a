/*
 * Publishes this Application object through a static accessor once onCreate runs. It holds the
 * chosen Bluetooth scale and printer addresses as in-memory strings that the rest of the app
 * shares, and reuses a single Toast for long messages. Other classes reach the Context through
 * getInstance(), so any call made before onCreate sets the instance gets null.
 */
package com.dravedex.application;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

public class ApplicationCenter extends Application {

    //定义全局变量
    private String mSelectedScaleDeviceAddr; //蓝牙电子秤设备地址
    private String mSelectedPrinterDeviceAddr; //蓝牙打印机设备地址
    /**
     * Created on the first showToast call and reused afterwards, so later calls update its text
     * and duration and show it again instead of creating a new Toast.
     */
    private Toast toast;  //吐丝弹出

    private static ApplicationCenter instance;
    public static ApplicationCenter getInstance(){
        return instance;
    }

    public String getSelectedScaleDeviceAddr() {
        return mSelectedScaleDeviceAddr;
    }
    public void setSelectedScaleDeviceAddr(String selectedScaleDeviceAddr) {
        this.mSelectedScaleDeviceAddr = selectedScaleDeviceAddr;
    }

    public String getSelectedPrinterDeviceAddr() {
        return mSelectedPrinterDeviceAddr;
    }
    public void setSelectedPrinterDeviceAddr(String selectedPrinterDeviceAddr) {
        this.mSelectedPrinterDeviceAddr = selectedPrinterDeviceAddr;
    }

	/**
	 * 全局Application初始化
	 */
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned right after super.onCreate(), which runs before any activity is created, so
        // screens and utilities can rely on getInstance() being set.
        instance = this;
    }

    /**
     * 全局Application终止
     */
    @Override
    public void onTerminate() {
        //清空蓝牙电子秤设备地址
        mSelectedScaleDeviceAddr = null;
        //清空蓝牙打印设备地址
        mSelectedPrinterDeviceAddr = null;
        super.onTerminate();
    }

    /**
     * 一键退出应用
     * @param context
     */
    public static void DirectClose(Context context)
    {
        System.exit(2131427334);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 显示一段时间的Toast提示
     * @param resId
     */
    public void showToast(int resId) {
        // Both overloads share the single toast field, so a string message and a resource message
        // overwrite each other's text.
        if (toast == null) {
            toast = Toast.makeText(this, resId, Toast.LENGTH_LONG);
        } else {
            toast.setText(resId);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }

    /**
     * 显示一段时间的Toast提示
     * @param s
     */
    public void showToast(String s) {
        if (toast == null) {
            toast = Toast.makeText(this, s, Toast.LENGTH_LONG);
        } else {
            toast.setText(s);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }
}
