/*
 * Drives the printing module through its JavaScript-facing methods under Robolectric, with
 * PrinterStandIn.Device installed as a shadow so each test can register printers by address, set
 * their status or make them refuse, and read back what a label sent. Every test starts from a
 * fresh module with any connection dropped, then calls methods by name through call, which returns
 * the answers the module sent back. The checks fix the answer codes. A success answers 1, and an
 * empty address or an order missing a field answers -1. An unreachable printer answers 0, and
 * printer conditions answer 2 to 5.
 */
package com.dorrobex.moduleDemo;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.mivonia.standard.JT.PrinterStandIn;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static com.mivonia.standard.JT.Start.call;
import static com.mivonia.standard.JT.Start.module;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * PrinterStandIn.Device is shadowed for every test here, which is why the module finds printers
 * registered with PrinterStandIn.at, and only those, by address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrinterStandIn.Device.class)
public class PrintDemoTest {

    /**
     * The address most tests register a printer under; the unregistered address used elsewhere is
     * what yields state 0.
     */
    static final String ADDRESS = "00:11:22:33:44:55";

    private PrintDemo demo;

    @Before
    public void setUp() throws Exception {
        // call invokes a module method by its JavaScript name with the given params, and delPrint
        // runs first so no test inherits an open connection.
        demo = module(PrintDemo.class);
        call(demo, "delPrint", new JSONObject());
    }

    /** A full order: every key that a label reads, with ASCII values. */
    public static JSONObject order() throws Exception {
        InputStream in = PrintDemoTest.class.getResourceAsStream("/ordermx.json");
        // With the \A delimiter Scanner returns the whole stream as one token, so the resource is
        // parsed as a single JSON object.
        return new JSONObject(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
    }

    private JSONObject print(String method, String address, JSONObject order) throws Exception {
        // Both connection flags are "false", so every label call opens its own connection;
        // printsOnTheOpenConnection shows that "true" reuses an open one instead.
        JSONObject params = new JSONObject().put("BDAddress", address).put("ordermx", order)
                .put("isConnent", "false").put("icconnect", "false");
        List<JSONObject> answers = call(demo, method, params);
        // Each method must answer exactly once, so a second callback or a missing one fails here.
        assertEquals(1, answers.size());
        return answers.get(0);
    }

    @Test
    public void listsPairedPrinters() throws Exception {
        PrinterStandIn.at(ADDRESS, "Label printer");
        PrinterStandIn.at("66:77:88:99:AA:BB", "Second printer");
        // getList answers with state, a data array of BDAddress and DeviceName pairs for each
        // paired printer, and a mag message otherwise.
        JSONObject list = call(demo, "getList", new JSONObject()).get(0);
        assertTrue(list.getBoolean("state"));
        assertEquals(2, list.getJSONArray("data").length());
        assertTrue(list.getJSONArray("data").toString().contains("\"BDAddress\":\"66:77:88:99:AA:BB\""));
        assertTrue(list.getJSONArray("data").toString().contains("\"DeviceName\":\"Label printer\""));

        // With the adapter switched off the list comes back with state false, no entries and its
        // own message.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        list = call(demo, "getList", new JSONObject()).get(0);
        assertFalse(list.getBoolean("state"));
        assertEquals("请打开蓝牙", list.getString("mag"));
        assertEquals(0, list.getJSONArray("data").length());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Bluetooth on but nothing bonded gives a second message, different from the switched-off
        // one.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new java.util.HashSet<>());
        assertEquals("没有适配设备", call(demo, "getList", new JSONObject()).get(0).getString("mag"));

        // With Bluetooth reported as unsupported the adapter is unavailable, which gives a third
        // message.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        assertEquals("没有找到蓝牙适配器", call(demo, "getList", new JSONObject()).get(0).getString("mag"));
    }

    @Test
    public void opensBluetoothSettingsAndSetsTheHomeKey() throws Exception {
        assertEquals(1, call(demo, "goBle", new JSONObject()).size());
        // goBle answers once and starts the system Bluetooth settings screen from the module's
        // context.
        Intent started = shadowOf(demo.getContext()).getNextStartedActivity();
        assertEquals("android.settings.BLUETOOTH_SETTINGS", started.getAction());

        // The states flag of closehome is written straight into iDataSetting.homeKeyEnabled, false
        // then true.
        call(demo, "closehome", new JSONObject().put("states", false));
        assertFalse(iDataSetting.homeKeyEnabled);
        call(demo, "closehome", new JSONObject().put("states", true));
        assertTrue(iDataSetting.homeKeyEnabled);
    }

    @Test
    public void connectsReadsStatusAndDisconnects() throws Exception {
        PrinterStandIn printer = PrinterStandIn.at(ADDRESS, "Label printer");
        JSONObject address = new JSONObject().put("BDAddress", ADDRESS);
        // checkPrint opens the connection and answers 1; isConnent then maps the printer status,
        // so NO_PAPER, COVER_OPEN and HEAD_HOT give 2, 3 and 4.
        assertEquals(1, call(demo, "checkPrint", address).get(0).getInt("state"));
        assertEquals(1, call(demo, "isConnent", address).get(0).getInt("state"));
        printer.status = PrinterStandIn.NO_PAPER;
        assertEquals(2, call(demo, "isConnent", address).get(0).getInt("state"));
        printer.status = PrinterStandIn.COVER_OPEN;
        assertEquals(3, call(demo, "isConnent", address).get(0).getInt("state"));
        printer.status = PrinterStandIn.HEAD_HOT;
        assertEquals(4, call(demo, "isConnent", address).get(0).getInt("state"));

        assertEquals(1, call(demo, "delPrint", address).size());
        // After delPrint drops the link, isConnent answers 5 rather than 0, so a closed connection
        // is told apart from an unreachable printer.
        assertEquals(5, call(demo, "isConnent", address).get(0).getInt("state"));

        printer.refuses = true;
        // A printer that refuses answers 0, while an empty address is rejected with -1 before any
        // connection is tried.
        assertEquals(0, call(demo, "checkPrint", address).get(0).getInt("state"));
        assertEquals(-1, call(demo, "checkPrint", new JSONObject().put("BDAddress", "")).get(0).getInt("state"));
    }

    /**
     * The ten label methods, all taking the same BDAddress, ordermx and flag params.
     */
    static final String[] LABELS = {"goPrint", "goPrintID1", "goPrintID2", "goPrintVN", "goPrintPH", "goPrintKH",
            "goPrintTH", "goPrintMY", "goPrintMY2", "goPrintMY3"};

    @Test
    public void printsEachLabel() throws Exception {
        JSONObject order = order();
        for (String label : LABELS) {
            // A printer is registered afresh for each label so received() holds only that label's
            // output.
            PrinterStandIn printer = PrinterStandIn.at(ADDRESS, "Label printer");
            JSONObject answer = print(label, ADDRESS, order);
            assertEquals(label, 1, answer.getInt("state"));
            String page = printer.received();
            // Every label must start with a PAGE command and end its page with a PRINT command on
            // a new line, with the order's waybill number and receiver name in between.
            assertTrue(label, page.startsWith("PAGE "));
            assertTrue(label, page.contains("JT0001234567"));
            assertTrue(label, page.contains("Budi Santoso"));
            assertTrue(label, page.contains("\r\nPRINT "));
        }
        // the receiver address and the remark are drawn once a copy
        PrinterStandIn printer = PrinterStandIn.at(ADDRESS, "Label printer");
        print("goPrintMY2", ADDRESS, order);
        // The limit -1 keeps trailing empty pieces, so pieces minus one counts every match:
        // "aXbX".split("X", -1) gives three pieces for two matches, where the plain split would
        // drop the last and give one.
        assertEquals(3, printer.received().split("Jl. Melati No. 5", -1).length - 1);
        printer = PrinterStandIn.at(ADDRESS, "Label printer");
        print("goPrintMY3", ADDRESS, order);
        assertEquals(2, printer.received().split("Jl. Melati No. 5", -1).length - 1);
        assertEquals(1, printer.received().split("Fragile", -1).length - 1);
    }

    @Test
    public void printsThePublicLabels() throws Exception {
        PrinterStandIn printer = PrinterStandIn.at(ADDRESS, "Label printer");
        // The public label methods read the order from the ordermx field, not from params, so it
        // is set directly.
        demo.ordermx = order();
        assertEquals(1, demo.Print6(ADDRESS).getInt("state"));
        assertTrue(printer.received().contains("Budi Santoso"));
        printer = PrinterStandIn.at(ADDRESS, "Label printer");
        assertEquals(1, demo.Print_ID2_1(ADDRESS).getInt("state"));
        assertTrue(printer.received().contains("Budi Santoso"));
        printer = PrinterStandIn.at(ADDRESS, "Label printer");
        // Printceshi needs no order fields; only the PRINT command is checked.
        assertEquals(1, demo.Printceshi(ADDRESS).getInt("state"));
        assertTrue(printer.received().contains("\r\nPRINT "));
    }

    @Test
    public void answersTheStateOfEachFailure() throws Exception {
        JSONObject order = order();
        for (String label : LABELS) {
            // For every label an empty address answers -1 and an address with no registered
            // printer answers 0.
            assertEquals(label, -1, print(label, "", order).getInt("state"));
            assertEquals(label, 0, print(label, "AA:BB:CC:DD:EE:FF", order).getInt("state"));
        }
        assertEquals(-1, demo.Printceshi("").getInt("state"));
        assertEquals(0, demo.Printceshi("AA:BB:CC:DD:EE:FF").getInt("state"));
        PrinterStandIn printer = PrinterStandIn.at(ADDRESS, "Label printer");
        printer.status = PrinterStandIn.NO_PAPER;
        // A printer that is reachable but out of paper or with its cover open answers with the
        // status code, not 1, so the condition is checked before the label counts as printed.
        assertEquals(2, print("goPrint", ADDRESS, order).getInt("state"));
        printer.status = PrinterStandIn.COVER_OPEN;
        assertEquals(3, print("goPrintPH", ADDRESS, order).getInt("state"));

        // an order without a field that the label reads: nothing is printed
        order.remove("receivername");
        printer = PrinterStandIn.at(ADDRESS, "Label printer");
        for (String label : LABELS) {
            JSONObject answer = print(label, ADDRESS, order);
            assertEquals(label, -1, answer.getInt("state"));
            // The answer's mag is the org.json message for the missing key, so a JSONException
            // from reading the order is caught and returned with state -1.
            assertEquals(label, "No value for receivername", answer.getString("mag"));
        }
        demo.ordermx = order;
        assertEquals(-1, demo.Print6(ADDRESS).getInt("state"));
        assertEquals(-1, demo.Print_ID2_1(ADDRESS).getInt("state"));
        // All twelve calls went to the printer registered above, and none of them sent a PRINT
        // command.
        assertFalse(printer.received().contains("PRINT"));
    }

    @Test
    public void printsOnTheOpenConnection() throws Exception {
        PrinterStandIn printer = PrinterStandIn.at(ADDRESS, "Label printer");
        // checkPrint leaves a connection open, and the printer then refuses new ones, so any
        // success below must come from the open link.
        call(demo, "checkPrint", new JSONObject().put("BDAddress", ADDRESS));
        printer.refuses = true;
        JSONObject params = new JSONObject().put("BDAddress", ADDRESS).put("ordermx", order());
        // params.put changes the same object, so the goPrintKH call also carries isConnent "true".
        assertEquals(1, call(demo, "goPrintVN", params.put("isConnent", "true")).get(0).getInt("state"));
        assertEquals(1, call(demo, "goPrintKH", params.put("icconnect", "true")).get(0).getInt("state"));
        // Two PRINT commands in total: one from each label printed on the open link.
        assertEquals(2, printer.received().split("\r\nPRINT ").length - 1);
        // With icconnect "false" goPrintKH answers 0 even though isConnent is still "true", so
        // icconnect is the flag that goPrintKH reads.
        assertEquals(0, call(demo, "goPrintKH", params.put("icconnect", "false")).get(0).getInt("state"));
    }

    @Test
    public void handsAnActivityResultToTheWaitingCallback() throws Exception {
        List<JSONObject> answers = new ArrayList<>();
        // mJsCallback is private; reflection puts in a context whose callback collects each
        // answer, standing for the one that opened an activity.
        Field callback = PrintDemo.class.getDeclaredField("mJsCallback");
        callback.setAccessible(true);
        callback.set(demo, new UZModuleContext(new JSONObject(), (ret, delete) -> answers.add(ret)));
        // For ACTIVITY_REQUEST_CODE_A the result extra is parsed as JSON and sent to the waiting
        // callback.
        demo.onActivityResult(PrintDemo.ACTIVITY_REQUEST_CODE_A, Activity.RESULT_OK,
                new Intent().putExtra("result", "{\"code\":\"ABC-123\"}"));
        assertEquals("ABC-123", answers.get(0).getString("code"));

        callback.set(demo, new UZModuleContext(new JSONObject(), (ret, delete) -> answers.add(ret)));
        // Any other request code sends the JSON held in the mag extra.
        demo.onActivityResult(7, Activity.RESULT_OK,
                new Intent().putExtra("state", "1").putExtra("mag", "{\"code\":\"XYZ\"}"));
        assertEquals("XYZ", answers.get(1).getString("code"));

        callback.set(demo, new UZModuleContext(new JSONObject(), (ret, delete) -> answers.add(ret)));
        // After onClean a result reaches no callback, so the answer count stays at two.
        demo.onClean();
        demo.onActivityResult(PrintDemo.ACTIVITY_REQUEST_CODE_A, Activity.RESULT_OK,
                new Intent().putExtra("result", "{}"));
        assertEquals(2, answers.size());
    }
}
