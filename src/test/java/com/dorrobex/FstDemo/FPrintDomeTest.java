/*
 * Robolectric tests that drive FPrintDome through Start.call with JSON arguments. They check the
 * answers collected in the returned lists and the bytes received by the printer registered with
 * PrinterStandIn.at. A finished print must answer state 2 then 3. A missing address or order field
 * answers -1, a printer fault 4 with a code and message, and a refusing printer 0. During
 * discovery, 1 reports a device found and 2 the end of the search.
 */
package com.dorrobex.FstDemo;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.moduleDemo.PrintDemoTest;
import com.mivonia.standard.JT.PrinterStandIn;
import com.mivonia.standard.JT.Start;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static com.mivonia.standard.JT.Start.call;
import static com.mivonia.standard.JT.Start.idleUntil;
import static com.mivonia.standard.JT.Start.module;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrinterStandIn.Device.class)
public class FPrintDomeTest {

    static final String ADDRESS = "00:11:22:33:44:55";

    private FPrintDome dome;

    @Before
    public void setUp() throws Exception {
        dome = module(FPrintDome.class);
    }

    private List<JSONObject> print(String address, int answers) throws Exception {
        List<JSONObject> got = call(dome, "FSTprint",
                new JSONObject().put("BDAddress", address).put("datas", PrintDemoTest.order()));
        // Waits through idleUntil, with 30000 as its limit, until at least answers entries have
        // arrived.
        idleUntil(() -> got.size() >= answers, 30000);
        return got;
    }

    @Test
    public void printsTheLabelAndReportsPrintingThenSent() throws Exception {
        PrinterStandIn printer = PrinterStandIn.at(ADDRESS, "LPK130");
        List<JSONObject> answers = print(ADDRESS, 2);
        // Also waits for the final PRINT line, since the checks below read the whole page.
        idleUntil(() -> printer.received().endsWith("PRINT\r\n"), 5000);
        assertEquals(2, answers.get(0).getInt("state"));
        assertEquals(3, answers.get(1).getInt("state"));
        String page = printer.received(StandardCharsets.ISO_8859_1);
        assertTrue(page.contains("PAGE-WIDTH 576\r\n"));
        assertTrue(page.contains("LINE 0 88 576 88 1\r\n"));
        assertTrue(page.contains("SETMAG 1 1\r\n"));
        assertTrue(page.endsWith("GAP-SENSE\r\nFORM\r\nPRINT\r\n"));
        // text in the default font goes out as the dots of a bitmap
        assertTrue(page.replaceAll("[\\x20-\\x7e\\r\\n]", "").length() > 200);
    }

    @Test
    public void printsTwoCallsInTurn() throws Exception {
        PrinterStandIn printer = PrinterStandIn.at(ADDRESS, "LPK130");
        // Not awaited; the test then expects all four answers of both prints in the second call's
        // list, the last one with state 3.
        call(dome, "FSTprint", new JSONObject().put("BDAddress", ADDRESS).put("datas", PrintDemoTest.order()));
        List<JSONObject> answers = print(ADDRESS, 4);
        assertEquals(4, answers.size());
        assertEquals(3, answers.get(3).getInt("state"));
        // A split with limit -1 keeps the leading piece, so 3 pieces mean exactly two pages, each
        // of which must hold one PRINT.
        String[] pages = printer.received(StandardCharsets.ISO_8859_1).split("PAGE-WIDTH 576\r\n", -1);
        assertEquals(3, pages.length);
        for (int i = 1; i < pages.length; i++) {
            assertEquals(1, pages[i].split("PRINT\r\n", -1).length - 1);
            assertTrue(pages[i].contains("GAP-SENSE\r\nFORM\r\nPRINT\r\n"));
        }
    }

    @Test
    public void printsNothingForAnOrderWithoutItsFields() throws Exception {
        PrinterStandIn printer = PrinterStandIn.at(ADDRESS, "LPK130");
        JSONObject order = PrintDemoTest.order();
        // On Android, org.json reports a missing key as "No value for COD", and the test expects
        // that text back as mag.
        order.remove("COD");
        List<JSONObject> answers = call(dome, "FSTprint", new JSONObject().put("BDAddress", ADDRESS).put("datas", order));
        idleUntil(() -> answers.size() >= 2, 30000);
        assertEquals(-1, answers.get(1).getInt("state"));
        assertEquals("No value for COD", answers.get(1).getString("mag"));
        // With no datas at all the answer is also -1, and neither call may send a PRINT.
        List<JSONObject> noData = call(dome, "FSTprint", new JSONObject().put("BDAddress", ADDRESS));
        idleUntil(() -> noData.size() >= 2, 30000);
        assertEquals(-1, noData.get(1).getInt("state"));
        assertFalse(printer.received().contains("PRINT"));
    }

    @Test
    public void reportsAPrinterFault() throws Exception {
        // The fault answer comes first, so only one answer is awaited.
        PrinterStandIn.at(ADDRESS, "LPK130").status = PrinterStandIn.COVER_OPEN;
        JSONObject fault = print(ADDRESS, 1).get(0);
        assertEquals(4, fault.getInt("state"));
        assertEquals(3, fault.getInt("code"));
        assertEquals("请关闭纸舱盖", fault.getString("mag"));
    }

    @Test
    public void answersWithoutAPrinter() throws Exception {
        PrinterStandIn printer = PrinterStandIn.at(ADDRESS, "LPK130");
        call(dome, "FSTprint", new JSONObject().put("BDAddress", ADDRESS).put("datas", PrintDemoTest.order()));
        // The empty address must be answered with -1 without waiting for the first call.
        assertEquals(-1, print("", 1).get(0).getInt("state"));
        // the first call's print thread reports on, with no call waiting
        idleUntil(() -> printer.received().endsWith("PRINT\r\n"), 30000);
        // Once that print is done, a printer set to refuse makes the next call answer 0.
        PrinterStandIn.at(ADDRESS, "LPK130").refuses = true;
        assertEquals(0, print(ADDRESS, 1).get(0).getInt("state"));
    }

    @Test
    public void printsItsPublicPagesOnAnOpenPrinter() throws Exception {
        PrinterStandIn printer = PrinterStandIn.at(ADDRESS, "LPK130");
        List<JSONObject> answers = print(ADDRESS, 2);
        // Adds senderprov and the fee fields to the order before the two further pages are
        // printed.
        dome.ordermx = PrintDemoTest.order().put("senderprov", "Jawa Barat").put("totalfee", "27000")
                .put("Pengirimfee", "27000").put("Penerimafee", "0");
        // after the print, as it holds the module
        Thread worker = new Thread(() -> {
            synchronized (dome) {
                // Each page opens the device again before it prints.
                dome.lpk130.openDevice(ADDRESS);
                dome.LPK130DEMO_PAGE_JT();
                dome.lpk130.openDevice(ADDRESS);
                dome.LPK130DEMO_CESHI();
            }
        });
        worker.start();
        idleUntil(() -> !worker.isAlive(), 60000);
        // The first call's list must end with six answers, and the printer must see three PRINT
        // lines: one for the order and one for each page.
        assertEquals(6, answers.size());
        String pages = printer.received();
        assertTrue(pages.contains("LINE 0 1542 575 1542 1\r\n"));
        assertTrue(pages.contains("PAGE-WIDTH 608\r\nLINE 0 2 608 2 2\r\nINVERSE-LINE 8 40 323 40 32\r\n"));
        assertEquals(3, pages.split("PRINT\r\n", -1).length - 1);
    }

    @Test
    public void reportsTheFirstDeviceFoundThenTheEndOfDiscovery() throws Exception {
        Context context = dome.context();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        call(dome, "cancelPrint", new JSONObject());
        // getPrint must start discovery, which is checked right after.
        List<JSONObject> answers = call(dome, "getPrint", new JSONObject());
        assertTrue(adapter.isDiscovering());
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(ADDRESS);
        // Marked bonded before the ACTION_FOUND broadcast; the first answer must then carry its
        // address with state 1.
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        idleUntil(() -> answers.size() > 0, 1000);
        assertEquals(1, answers.get(0).getInt("state"));
        assertEquals(ADDRESS, answers.get(0).getString("BDAddress"));

        // A second getPrint must be answered with state 2 once discovery finishes.
        List<JSONObject> more = call(dome, "getPrint", new JSONObject());
        context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        idleUntil(() -> more.size() > 0, 1000);
        assertEquals(2, more.get(0).getInt("state"));

        call(dome, "getPrint", new JSONObject());
        // cancelPrint must stop discovery. Its answer comes only through onActivityResult with
        // ACTIVITY_REQUEST_CODE_A, whose result JSON becomes the answer.
        List<JSONObject> waiting = call(dome, "cancelPrint", new JSONObject());
        assertFalse(adapter.isDiscovering());
        dome.onActivityResult(FPrintDome.ACTIVITY_REQUEST_CODE_A, Activity.RESULT_OK,
                new Intent().putExtra("result", "{\"state\":1}"));
        assertEquals(1, waiting.get(0).getInt("state"));
        // Three getPrint calls must leave exactly one ACTION_FOUND receiver on the application,
        // and onClean must remove it.
        assertEquals(1, shadowOf(dome.context().getApplication()).getReceiversForIntent(new Intent(BluetoothDevice.ACTION_FOUND)).size());
        dome.onClean();
        assertFalse(shadowOf(dome.context().getApplication()).hasReceiverForIntent(new Intent(BluetoothDevice.ACTION_FOUND)));
    }

    @Test
    public void vibratesAndShowsItsView() throws Exception {
        // vibrate must leave the vibrator running for the 300 ms asked, and stopVibrate must stop
        // it.
        call(dome, "vibrate", new JSONObject().put("milliseconds", 300));
        Vibrator vibrator = (Vibrator) dome.context().getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
        call(dome, "stopVibrate", new JSONObject());
        assertFalse(shadowOf(vibrator).isVibrating());

        // addView must take x and y as the left and top margins and w as the width; the height
        // must fill the parent, and an animation must be set.
        call(dome, "addView", new JSONObject().put("x", 10).put("y", 20).put("w", 200));
        RelativeLayout window = (RelativeLayout) ((TextView) find(dome)).getParent();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) find(dome).getLayoutParams();
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);
        assertEquals(200, params.width);
        assertEquals(RelativeLayout.LayoutParams.MATCH_PARENT, params.height);
        assertTrue(find(dome).getAnimation() != null);
        // removeView must detach the view, leaving its former parent empty.
        call(dome, "removeView", new JSONObject());
        assertEquals(0, window.getChildCount());
        assertNull(find(dome).getParent());
    }

    private static View find(FPrintDome dome) throws Exception {
        // mMyTextView is private, so it is read through reflection.
        java.lang.reflect.Field field = FPrintDome.class.getDeclaredField("mMyTextView");
        field.setAccessible(true);
        return (View) field.get(dome);
    }
}
