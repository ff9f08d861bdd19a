package com.galbemex.fujitsu.mylibrary.lib.bt;

import android.bluetooth.BluetoothAdapter;

/**
 * Each call fetches the default adapter afresh. On a device without Bluetooth that adapter is
 * null: it reads as off, and turning it on or off does nothing.
 */
public class BluetoothDeviceLocal {

    public static  boolean is_enabled(){
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    public static void enable(){
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null)
            mBluetoothAdapter.enable();
    }

    public static void disable(){
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null)
            mBluetoothAdapter.disable();
    }
}
