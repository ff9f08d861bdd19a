package com.galbemex.fujitsu.mylibrary.lib.printer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.mivonia.standard.JT.PrinterStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import static com.mivonia.standard.JT.Start.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrinterStandIn.Device.class)
public class PrinterWebTest {

    static final String ADDRESS = "00:11:22:33:44:55";

    private PrinterWeb web;

    @Before
    public void setUp() {
        web = new PrinterWeb(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /** Runs the printer calls on a worker thread, as the app does, while the main looper runs. */
    private static <T> T onWorker(Callable<T> calls) throws Exception {
        FutureTask<T> task = new FutureTask<>(calls);
        new Thread(task).start();
        idleUntil(task::isDone, 60000);
        return task.get();
    }

    @Test
    public void printsAPage() throws Exception {
        PrinterStandIn printer = PrinterStandIn.at(ADDRESS, "Printer");
        Bitmap mark = Bitmap.createBitmap(16, 2, Bitmap.Config.ARGB_8888);
        mark.eraseColor(Color.BLACK);
        Printer.PrinterState state = onWorker(() -> {
            assertTrue(web.open(ADDRESS));
            web.page_creat(72, 50, 1);
            web.set_font_style(Printer.FontName.FontLocal_GBK24x24, Printer.StyleBlod);
            web.draw_text(2, 3, 48, "JT0001234567", 0);
            web.set_font_style(Printer.FontName.FontSans, Printer.StyleNormal);
            web.draw_text(2, 10, 24, "Budi", 0);
            web.draw_text_box(2, 20, 24, 0, 40, "Jl. Melati No. 5, Kebon Jeruk, Jakarta");
            web.draw_line(0, 1, 72, 1, 2);
            web.draw_box(1, 1, 71, 49, 1);
            web.draw_bitmap(60, 40, mark, false);
            web.set_head_active(1);
            web.goto_mark_left();
            web.page_print(Printer.MarkLabel);
            return web.get_state(2000);
        });
        assertEquals(Printer.PrinterState.Nomal, state);
        String page = printer.received(StandardCharsets.ISO_8859_1);
        assertTrue(page.startsWith("PAGE-WIDTH 576\r\nSETBOLD 1\r\nSETMAG 2 2\r\nSETMAG 0 0\r\n"));
        assertTrue(page.contains("LINE 0 8 576 8 2\r\nBOX 8 8 568 392 1\r\n"));
        assertTrue(page.contains("\u001D\u0098\u0001\u000CGAP-SENSE\r\nFORM\r\nPRINT\r\n\u001D"));
        // the bitmap's two rows of 16 dark dots
        assertTrue(page.contains("BOX 8 8 568 392 1\r\n \u00FF\u00FF\u00FF\u00FF\u001D"));
        assertTrue(onWorker(web::close));
    }

    @Test
    public void drawsTextOfAnySizeAndBitmaps() throws Exception {
        PrinterStandIn printer = PrinterStandIn.at(ADDRESS, "Printer");
        Bitmap twelveWide = Bitmap.createBitmap(12, 2, Bitmap.Config.ARGB_8888);
        twelveWide.eraseColor(Color.BLACK);
        Bitmap stripes = Bitmap.createBitmap(8, 1, Bitmap.Config.ARGB_8888);
        stripes.eraseColor(Color.WHITE);
        for (int x = 0; x < 8; x += 2) {
            stripes.setPixel(x, 0, Color.BLACK);
        }
        Printer direct = new Printer(Robolectric.buildActivity(Activity.class).setup().get());
        onWorker(() -> direct.open(ADDRESS));
        direct.draw_2bitmap(0, 0, twelveWide, false);
        direct.draw_bitmap_eg(0, 0, stripes, false);
        idleUntil(() -> printer.received().endsWith("\r\n"), 5000);
        assertEquals(" \u00FF\u00F0\u00FF\u00F0 AA\r\n", printer.received(StandardCharsets.ISO_8859_1));

        web.set_font_style(Printer.FontName.FontSans, Printer.StyleNormal);
        web.draw_text(0, 0, 120, "JT0001234567 Budi Santoso", 0);
        web.draw_text(0, 0, 48, "", 0);
        StringBuilder address = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            address.append("Jl. Melati No. ").append(i).append(' ');
        }
        web.draw_text_box(0, 0, 24, 0, 10, address.toString());
        assertTrue(web.get_text_box_height(24, 0, 10, address.toString()) > 800);
    }

    @Test
    public void readsThePrinterState() throws Exception {
        PrinterStandIn printer = PrinterStandIn.at(ADDRESS, "Printer");
        printer.silent = true;
        FutureTask<Printer.PrinterState> unanswered = new FutureTask<>(() -> {
            web.open(ADDRESS);
            return web.get_state(500);
        });
        new Thread(unanswered).start();
        // the main looper's clock moves on while the state is waited for
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return unanswered.isDone();
        }, 10000);
        assertEquals(Printer.PrinterState.Error, unanswered.get());
        printer.silent = false;
        printer.status = PrinterStandIn.COVER_OPEN;
        Printer.PrinterState state = onWorker(() -> web.get_state(2000));
        assertEquals(Printer.PrinterState.Error, state);
        assertTrue(web.get_text_box_height(24, 0, 10, "Jl. Melati No. 5, Kebon Jeruk, Jakarta Barat")
                > web.get_text_box_height(24, 0, 10, "Jl. Melati"));
        onWorker(web::close);
        printer.refuses = true;
        assertFalse(onWorker(() -> web.open(ADDRESS)));
    }
}
