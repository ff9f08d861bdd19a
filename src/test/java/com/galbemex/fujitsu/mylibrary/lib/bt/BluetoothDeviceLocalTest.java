/*
 * Tests BluetoothDeviceLocal's static enable, disable and is_enabled against Robolectric's
 * Bluetooth adapter shadow.
 */
package com.galbemex.fujitsu.mylibrary.lib.bt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BluetoothDeviceLocalTest {

    @Test
    public void turnsTheAdapterOnAndOff() {
        // Robolectric's default adapter starts disabled.
        assertFalse(BluetoothDeviceLocal.is_enabled());
        BluetoothDeviceLocal.enable();
        assertTrue(BluetoothDeviceLocal.is_enabled());
        BluetoothDeviceLocal.disable();
        assertFalse(BluetoothDeviceLocal.is_enabled());
    }

    @Test
    public void readsAsOffWithoutBluetooth() {
        // With Bluetooth unsupported, enable must leave is_enabled false, and disable must return
        // without throwing.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        BluetoothDeviceLocal.enable();
        assertFalse(BluetoothDeviceLocal.is_enabled());
        BluetoothDeviceLocal.disable();
    }
}
