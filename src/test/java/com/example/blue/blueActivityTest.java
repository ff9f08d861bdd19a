/*
 * Robolectric tests for the printer demo. The first test opens the connect menu, finds a printer
 * in DeviceListActivity and hands the picked address back to blueActivity. The second prints pages
 * to a printer registered with PrinterStandIn. The third sends state messages to the activity's
 * handler. Each printer is set up with PrinterStandIn.at, which pairs it and turns Bluetooth on.
 * The Device shadow in @Config sends every RFCOMM socket the app creates to the printer at that
 * address, which records the bytes it receives.
 */
package com.example.blue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mivonia.standard.JT.PrinterStandIn;
import com.mivonia.standard.JT.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.mivonia.standard.JT.Start.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Without this shadow, RFCOMM sockets would not reach the printers that PrinterStandIn.at
 * registers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrinterStandIn.Device.class)
public class blueActivityTest {

    @Test
    public void picksAPrinterFromTheMenu() {
        // Pairs the printer, so it becomes the first row of the device list.
        PrinterStandIn.at("00:11:22:33:44:55", "LPK130");
        blueActivity activity = Robolectric.buildActivity(blueActivity.class).setup().get();
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        // clickMenuItem returns true only when the activity handles the item. The activity is
        // expected to start DeviceListActivity for a result.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.connect));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceListActivity.class.getName(), started.getComponent().getClassName());

        // Building the list with the started intent gives it the same extras the activity sent.
        ActivityController<DeviceListActivity> list = Robolectric.buildActivity(DeviceListActivity.class, started).setup();
        BluetoothDevice found = ShadowBluetoothDevice.newInstance("66:77:88:99:AA:BB");
        shadowOf(found).setName("Found printer");
        list.get().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        // The ACTION_FOUND receiver runs only when the main looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        ListView devices = list.get().findViewById(R.id.devices);
        // Row 0 is the paired printer and row 1 the found one. Each row reads as name, newline,
        // address.
        assertEquals(2, devices.getAdapter().getCount());
        assertEquals("Found printer\n66:77:88:99:AA:BB", devices.getAdapter().getItem(1));
        // Discovery is expected to keep running while the list is open.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());

        // Clicking the paired row is expected to finish the list with RESULT_OK and the address in
        // the result intent.
        shadowOf(devices).performItemClick(0);
        assertTrue(list.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list.get()).getResultCode());
        Intent picked = shadowOf(list.get()).getResultIntent();
        // receiveResult calls onActivityResult, which stores the address and shows it in a toast.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, picked);
        assertEquals("00:11:22:33:44:55", activity.strBtAddr);
        assertEquals("address--->00:11:22:33:44:55", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void printsItsPages() throws Exception {
        // No printer was picked, so printAddr is expected to print to this address.
        PrinterStandIn printer = PrinterStandIn.at("00:0C:B6:03:3F:C8", "LPK130");
        blueActivity activity = Robolectric.buildActivity(blueActivity.class).setup().get();
        // Two calls in a row; the page checks below show they print one after another, not
        // interleaved.
        activity.printAddr();
        activity.printAddr();
        // A limit of -1 keeps trailing empty pieces, so 3 pieces means exactly two PRINT lines.
        // The test waits for both and for the progress dialog to close.
        idleUntil(() -> printer.received().split("PRINT\r\n", -1).length == 3
                && !ShadowDialog.getLatestDialog().isShowing(), 40000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // the two prints in turn, each page whole
        String[] pages = printer.received().split("PAGE-WIDTH 576\r\n", -1);
        // Three pieces are the text before the first page plus two pages.
        assertEquals(3, pages.length);
        // Starts at 1 to skip the text before the first page.
        for (int i = 1; i < pages.length; i++) {
            assertTrue(pages[i].startsWith("LINE 0 0 575 0 1\r\n"));
            assertTrue(pages[i].contains("LINE 0 178 575 178 1\r\n"));
            // The number of pieces minus one is the number of PRINT lines. For example "a
            // PRINT\r\nb" splits into 2 pieces, which is 1 PRINT.
            assertEquals(1, pages[i].split("PRINT\r\n", -1).length - 1);
        }

        // after the prints, as they hold the activity
        Thread worker = new Thread(() -> {
            // The device must be opened before the page is drawn and closed afterwards.
            synchronized (activity) {
                activity.lpk130.openDevice("00:0C:B6:03:3F:C8");
                activity.LPK130DEMO_PAGE_JT();
                activity.lpk130.closeDevice();
            }
        });
        worker.start();
        // The worker runs off the main thread while idleUntil keeps the main looper turning.
        idleUntil(() -> !worker.isAlive(), 60000);
        // The third page adds a line at y 370 and brings the count of PRINT lines to 3.
        assertTrue(printer.received().contains("LINE 0 370 575 370 1\r\n"));
        assertEquals(3, printer.received().split("PRINT\r\n", -1).length - 1);
    }

    @Test
    public void showsAPrinterFault() {
        blueActivity activity = Robolectric.buildActivity(blueActivity.class).setup().get();
        // The handler reads the byte under "state" from the message's Bundle. State 2 is expected
        // to show an AlertDialog and a toast; the toast text ends in a space that the dialog text
        // lacks.
        Message fault = Message.obtain(activity.handler, blueActivity.MESSAGE_DEVICE_NAME);
        Bundle state = new Bundle();
        state.putByte("state", (byte) 2);
        fault.setData(state);
        fault.sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("缺纸", shadowOf(dialog).getMessage());
        assertEquals("缺纸 ", ShadowToast.getTextOfLatestToast());

        // A message with what 0 is expected to toast the connection failure and leave the activity
        // open.
        activity.handler.sendEmptyMessage(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("设备连接失败，请重新连接！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
