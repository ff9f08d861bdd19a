/*
 * Lets the user pick a Bluetooth device. Bonded devices are listed at once, discovery adds more
 * through mReceiver, and a tap returns that row's address. mAddresses runs parallel to the list
 * rows, so a row's position indexes its address. Leaving without a tap returns RESULT_CANCELED,
 * which is set at the start of onCreate.
 */
package com.example.blue;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mivonia.standard.JT.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the paired devices and those that discovery finds; the one picked goes back to the caller
 * under EXTRA_DEVICE_ADDRESS with RESULT_OK.
 */
public class DeviceListActivity extends Activity {

    public static final String EXTRA_DEVICE_ADDRESS = "device_address";

    private BluetoothAdapter mBtAdapter;
    private ArrayAdapter<String> mDevices;
    /**
     * Kept in the same order as the rows of mDevices; add appends to both together.
     */
    private final List<String> mAddresses = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_list);
        setResult(Activity.RESULT_CANCELED);

        mDevices = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        ListView list = (ListView) findViewById(R.id.devices);
        list.setAdapter(mDevices);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mBtAdapter.cancelDiscovery();
                Intent intent = new Intent();
                // position is the tapped row, which is also its index into mAddresses.
                intent.putExtra(EXTRA_DEVICE_ADDRESS, mAddresses.get(position));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        for (BluetoothDevice device : mBtAdapter.getBondedDevices()) {
            add(device);
        }
        // Registered before startDiscovery so that no ACTION_FOUND broadcast is missed; onDestroy
        // unregisters it and cancels discovery.
        registerReceiver(mReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        mBtAdapter.startDiscovery();
    }

    private void add(BluetoothDevice device) {
        // Skips an address that is already listed, so a bonded device that discovery finds again
        // shows only once.
        if (!mAddresses.contains(device.getAddress())) {
            mAddresses.add(device.getAddress());
            mDevices.add(device.getName() + "\n" + device.getAddress());
        }
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            add(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBtAdapter.cancelDiscovery();
        unregisterReceiver(mReceiver);
    }
}
