package com.galbemex.fujitsu.mylibrary.lib.bt;

import android.bluetooth.BluetoothAdapter;

/**
 * Each call fetches the default adapter afresh. On a device without Bluetooth that adapter is
 * null.
 */
public class BluetoothDeviceLocal {

    public static  boolean is_enabled(){
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return mBluetoothAdapter.isEnabled();
    }

    public static void enable(){
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        mBluetoothAdapter.enable();
    }

    public static void disable(){
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        mBluetoothAdapter.disable();
    }
}
