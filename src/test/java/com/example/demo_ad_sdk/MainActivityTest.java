/*
 * Robolectric tests for MainActivity. They cover listing paired printers, marking and selecting a
 * row, and printing through the button. They also cover closing when no printer is paired, and the
 * JSON calls getListBluetooth and Print2. Printers come from PrinterStandIn.at, and the Device
 * shadow sends each socket to the printer at its address.
 */
package com.example.demo_ad_sdk;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.mivonia.standard.JT.PrinterStandIn;
import com.mivonia.standard.JT.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrinterStandIn.Device.class)
public class MainActivityTest {

    @Test
    public void listsPrintersSelectsOneAndPrints() {
        PrinterStandIn printer = PrinterStandIn.at("00:11:22:33:44:55", "Label printer");
        PrinterStandIn.at("66:77:88:99:AA:BB", "Second printer");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        ListView list = activity.findViewById(android.support.v4.R.bool.abc_action_bar_embed_tabs);
        // The list is filled by posted work, so the main looper must idle before the count is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getCount());

        activity.findViewById(R.id.button1).performClick();
        // Pressing print before any row is picked only shows a toast.
        assertEquals("请先选择设备", ShadowToast.getTextOfLatestToast());

        // The row order follows the adapter's bonded set, which is a HashSet. So the test finds
        // the row by the BDAddress key of each row's map.
        int row = "00:11:22:33:44:55".equals(((java.util.Map<?, ?>) list.getAdapter().getItem(0)).get("BDAddress")) ? 0 : 1;
        shadowOf(list).performItemClick(row);
        View selected = list.getChildAt(row);
        // The picked row's background turns blue. Picking the other row clears it back to null.
        assertEquals(Color.BLUE, ((ColorDrawable) selected.getBackground()).getColor());
        shadowOf(list).performItemClick(1 - row);
        assertEquals(null, selected.getBackground());
        shadowOf(list).performItemClick(row);
        assertEquals("00:11:22:33:44:55", activity.SelectedBDAddress);

        activity.findViewById(R.id.button1).performClick();
        // With the printer's status READY, printing shows this toast and sends the page text
        // followed by a PRINT line.
        assertEquals("打印机正常-------", ShadowToast.getTextOfLatestToast());
        assertTrue(printer.received().contains("2015110101079-01-01  广州"));
        assertTrue(printer.received().contains("\r\nPRINT "));
    }

    @Test
    public void closesWithNoPairedPrinter() {
        // Bluetooth is on but this test registers no printer, so the activity is expected to
        // finish itself.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        assertTrue(Robolectric.buildActivity(MainActivity.class).setup().get().isFinishing());
    }

    @Test
    public void answersInJson() throws Exception {
        PrinterStandIn printer = PrinterStandIn.at("00:11:22:33:44:55", "Label printer");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The JSON carries a boolean "state" and a "data" array of objects keyed BDAddress.
        JSONObject list = activity.getListBluetooth();
        assertTrue(list.getBoolean("state"));
        assertEquals("00:11:22:33:44:55", list.getJSONArray("data").getJSONObject(0).getString("BDAddress"));

        JSONObject printed = activity.Print2("00:11:22:33:44:55");
        assertTrue(printed.getBoolean("state"));
        assertTrue(printer.received().contains("GRAPHIC 90 8 "));
        // status is volatile and is read when the next status query arrives. COVER_OPEN therefore
        // changes the answer Print2 gets, and with it the "mag" text.
        printer.status = PrinterStandIn.COVER_OPEN;
        assertEquals("开盖", activity.Print2("00:11:22:33:44:55").getString("mag"));
        // An empty address gives state false.
        assertFalse(activity.Print2("").getBoolean("state"));

        assertTrue(activity.zpblue().connect("00:11:22:33:44:55"));
    }
}
