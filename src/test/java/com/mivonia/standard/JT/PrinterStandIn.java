package com.mivonia.standard.JT;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Plays a Bluetooth label printer (a device) for the tests and the start. A socket that the app
 * opens to its address connects; what the app sends is kept; a status query (1D 99) is answered
 * with 1D 99 and the printer's status bits, unless it is silent. A socket to an address where no printer is set up, or
 * to a printer that refuses, fails to connect. Needs @Config(shadows = PrinterStandIn.Device.class).
 * A printer set up at an address stays there for the rest of the run, until another replaces it.
 */
public class PrinterStandIn {

    public static final int READY = 0;
    public static final int NO_PAPER = 0x01;
    public static final int COVER_OPEN = 0x02;
    public static final int HEAD_HOT = 0x04;

    private static final Map<String, PrinterStandIn> printers = new ConcurrentHashMap<>();

    public volatile int status = READY;
    public volatile boolean refuses;
    public volatile boolean silent;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    /** A printer at this address, paired, with Bluetooth on. */
    public static PrinterStandIn at(String address, String name) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
        PrinterStandIn printer = new PrinterStandIn();
        printers.put(address, printer);
        return printer;
    }

    /** Everything the printer received, read as UTF-8. */
    public String received() {
        return received(StandardCharsets.UTF_8);
    }

    public String received(Charset charset) {
        synchronized (received) {
            return new String(received.toByteArray(), charset);
        }
    }

    private void serve(BluetoothSocket socket) {
        ShadowBluetoothSocket shadow = shadowOf(socket);
        Thread thread = new Thread(() -> {
            InputStream in = shadow.getOutputStreamSink();
            byte[] buf = new byte[4096];
            int last = -1;
            while (true) {
                int n;
                try {
                    n = in.read(buf);
                } catch (IOException e) {
                    if (!socket.isConnected()) {
                        return;
                    }
                    sleep();
                    continue;
                }
                if (n < 0) {
                    return;
                }
                synchronized (received) {
                    received.write(buf, 0, n);
                }
                for (int i = 0; i < n; i++) {
                    if (last == 0x1D && (buf[i] & 0xFF) == 0x99 && !silent) {
                        try {
                            shadow.getInputStreamFeeder().write(new byte[] {0x1D, (byte) 0x99, (byte) status});
                            shadow.getInputStreamFeeder().flush();
                        } catch (IOException e) {
                            return;
                        }
                    }
                    last = buf[i] & 0xFF;
                }
            }
        }, "printer stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Hands each RFCOMM socket that the app creates to the printer at its address. */
    @Implements(BluetoothDevice.class)
    public static class Device extends ShadowBluetoothDevice {

        @RealObject
        private BluetoothDevice device;

        @Implementation
        protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
            BluetoothSocket socket = reflector(DeviceReflector.class, device).createRfcommSocketToServiceRecord(uuid);
            PrinterStandIn printer = printers.get(device.getAddress());
            if (printer == null || printer.refuses) {
                shadowOf(socket).setConnectException(new IOException("no printer answers at " + device.getAddress()));
                socket.close();
            } else {
                printer.serve(socket);
            }
            return socket;
        }
    }

    @ForType(BluetoothDevice.class)
    interface DeviceReflector {
        @Direct
        BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid);
    }
}
