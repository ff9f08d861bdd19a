package com.mivonia.standard.JT;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start, run under Robolectric:
 * mvn -q test -Dtest=Start -Dactivity=com.example.demo_ad_sdk.MapPane
 * opens that activity, writes its screen to target/screen.png and prints the texts it shows;
 * mvn -q test -Dtest=Start -Dmodule=com.dorrobex.moduleDemo.PrintDemo -Dmethod=getList -Dparams={}
 * plays the APICloud host: builds the module, calls jsmethod_getList with the JSON parameters and
 * prints each JSON that the module sends back. With -Dprinter=<address>, Bluetooth is on and a
 * ready printer is paired at that address; what a module had it print is printed last.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrinterStandIn.Device.class)
public class Start {

    @Test
    public void start() throws Exception {
        String address = System.getProperty("printer");
        PrinterStandIn printer = address == null ? null : PrinterStandIn.at(address, "Printer");
        String activity = System.getProperty("activity");
        if (activity != null) {
            Class<? extends Activity> type = Class.forName(activity).asSubclass(Activity.class);
            for (String text : screen(Robolectric.buildActivity(type).setup().get(), new File("target/screen.png"))) {
                System.out.println(text);
            }
        }
        String module = System.getProperty("module");
        if (module != null) {
            UZModule host = module(Class.forName(module).asSubclass(UZModule.class));
            List<JSONObject> answers = call(host, System.getProperty("method"),
                    new JSONObject(System.getProperty("params", "{}")));
            // a module that answers from another thread: wait until it has been quiet for 6 s
            int[] seen = {-1};
            long[] quietSince = {System.currentTimeMillis()};
            idleUntil(() -> {
                if (answers.size() != seen[0]) {
                    seen[0] = answers.size();
                    quietSince[0] = System.currentTimeMillis();
                }
                return System.currentTimeMillis() - quietSince[0] > 6000;
            }, 60000);
            for (JSONObject answer : answers) {
                System.out.println(answer);
            }
            if (printer != null) {
                System.out.println(printer.received().replaceAll("[\\p{Cc}\uFFFD&&[^\r\n]]", "."));
            }
        }
    }

    /** Builds a module as the host does: with a web view in a started activity. */
    public static <T extends UZModule> T module(Class<T> type) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return type.getConstructor(UZWebView.class).newInstance(new UZWebView(activity));
    }

    /** Calls jsmethod_<name> as the host does; the list gets each JSON that the module sends back. */
    public static List<JSONObject> call(UZModule module, String name, JSONObject params) throws Exception {
        List<JSONObject> answers = Collections.synchronizedList(new ArrayList<>());
        UZModuleContext context = new UZModuleContext(params, (ret, delete) -> answers.add(ret));
        module.getClass().getMethod("jsmethod_" + name, UZModuleContext.class).invoke(module, context);
        return answers;
    }

    /** Lets the main looper run what other threads post to it, until done says so or ms have passed. */
    public static void idleUntil(BooleanSupplier done, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the activity's window into a PNG and gives the texts on it, top to bottom. */
    public static List<String> screen(Activity activity, File png) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
