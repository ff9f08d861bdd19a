/*
 * Keeps one RFCOMM socket to a device at a time. connect starts a thread that opens the socket,
 * publishes it in mSocket and then stays in read until the link ends. send writes to whatever
 * socket is current, and disconnect and every read or write failure go through lost. mSocket
 * identifies the live connection: a thread or call holding an older socket sees a mismatch and
 * stops. Listener callbacks run on the connecting thread or on the caller of send or disconnect,
 * not on the main thread.
 */
package com.galbemex.fujitsu.mylibrary.lib.bt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * A serial (SPP) connection to one Bluetooth device: connect runs on a thread of its own, what
 * the device sends reaches the data listener from the reading thread, and connection changes
 * reach the connection listener.
 */
public class BluetoothSPP {

    /**
     * The serial port profile service UUID, by which the RFCOMM socket is looked up on the device.
     */
    private static final UUID UUID_SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    public interface OnDataReceivedListener {
        void onDataReceived(byte[] data, String message);
    }

    public interface BluetoothConnectionListener {
        void onDeviceConnected(String name, String address);

        void onDeviceDisconnected();

        void onDeviceConnectionFailed();
    }

    private OnDataReceivedListener mDataListener;
    private BluetoothConnectionListener mConnectionListener;
    private boolean mServiceAvailable;
    private volatile int mState = STATE_NONE;
    private volatile BluetoothSocket mSocket;

    public BluetoothSPP(Context context) {
    }

    public void setOnDataReceivedListener(OnDataReceivedListener listener) {
        mDataListener = listener;
    }

    public void setBluetoothConnectionListener(BluetoothConnectionListener listener) {
        mConnectionListener = listener;
    }

    public boolean isServiceAvailable() {
        return mServiceAvailable;
    }

    public void setupService() {
        mServiceAvailable = true;
    }

    /**
     * @param isAndroid whether the other side is an Android device rather than a serial device
     *                  such as a printer; both are reached over SPP here
     */
    public void startService(boolean isAndroid) {
        mState = STATE_NONE;
    }

    /** 3: connected */
    public int getServiceState() {
        return mState;
    }

    public synchronized void connect(final String address) {
        // An open connection is dropped first, which reports onDeviceDisconnected before the new
        // attempt starts.
        if (mState == STATE_CONNECTED) {
            disconnect();
        }
        mState = STATE_CONNECTING;
        new Thread(new Runnable() {
            @Override
            public void run() {
                BluetoothSocket socket;
                BluetoothDevice device;
                try {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    device = adapter.getRemoteDevice(address);
                    socket = device.createRfcommSocketToServiceRecord(UUID_SPP);
                    adapter.cancelDiscovery();
                    socket.connect();
                } catch (IOException | RuntimeException e) {
                    mState = STATE_NONE;
                    if (mConnectionListener != null) {
                        mConnectionListener.onDeviceConnectionFailed();
                    }
                    return;
                }
                // Socket and state change together under the same lock that lost takes, so lost
                // never sees one without the other.
                synchronized (BluetoothSPP.this) {
                    mSocket = socket;
                    mState = STATE_CONNECTED;
                }
                if (mConnectionListener != null) {
                    mConnectionListener.onDeviceConnected(device.getName(), address);
                }
                read(socket);
            }
        }, "BluetoothSPP").start();
    }

    private void read(BluetoothSocket socket) {
        byte[] buffer = new byte[1024];
        try {
            InputStream in = socket.getInputStream();
            // Loops until lost or a new connect replaces mSocket; a negative count from read means
            // the stream has ended.
            while (mSocket == socket) {
                int n = in.read(buffer);
                if (n < 0) {
                    break;
                }
                if (n > 0 && mSocket == socket && mDataListener != null) {
                    byte[] data = new byte[n];
                    // Copied because buffer is reused by the next read; the String decodes the
                    // bytes in the platform default charset.
                    System.arraycopy(buffer, 0, data, 0, n);
                    mDataListener.onDataReceived(data, new String(data));
                }
            }
        } catch (IOException e) {
            // the connection is gone
        }
        lost(socket);
    }

    private void lost(BluetoothSocket socket) {
        synchronized (this) {
            // Only the current socket tears down. A second call for the same socket returns here,
            // as when close makes the blocked read throw, so onDeviceDisconnected fires once per
            // connection.
            if (mSocket != socket) {
                return;
            }
            mSocket = null;
            mState = STATE_NONE;
        }
        try {
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mConnectionListener != null) {
            mConnectionListener.onDeviceDisconnected();
        }
    }

    public void send(byte[] data, boolean CRLF) {
        // Read once into a local so that a concurrent lost cannot swap it mid-write; with no
        // connection nothing is sent.
        BluetoothSocket socket = mSocket;
        if (socket == null) {
            return;
        }
        try {
            socket.getOutputStream().write(data);
            // With CRLF set, the two bytes 0x0D 0x0A follow data.
            if (CRLF) {
                socket.getOutputStream().write(new byte[] {0x0D, 0x0A});
            }
            socket.getOutputStream().flush();
        } catch (IOException e) {
            lost(socket);
        }
    }

    public void disconnect() {
        BluetoothSocket socket = mSocket;
        if (socket != null) {
            lost(socket);
        }
    }

    public void stopService() {
        disconnect();
        mServiceAvailable = false;
    }
}
