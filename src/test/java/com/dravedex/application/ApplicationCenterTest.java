/*
 * Checks the application object as a singleton that is the running Robolectric application. It
 * keeps the selected scale and printer addresses until onTerminate clears them, and reuses one
 * Toast whether showToast gets text or a resource id. DirectClose is checked in a separate JVM,
 * since it ends the process that runs it.
 */
package com.dravedex.application;

import android.widget.Toast;

import com.mivonia.standard.JT.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ApplicationCenterTest {

    @Test
    public void keepsAddressesUntilTerminateAndReusesOneToast() {
        ApplicationCenter app = ApplicationCenter.getInstance();
        // getInstance must return the same object Robolectric created as the application.
        assertSame(RuntimeEnvironment.getApplication(), app);
        app.setSelectedScaleDeviceAddr("00:11:22:33:44:55");
        app.setSelectedPrinterDeviceAddr("66:77:88:99:AA:BB");
        assertEquals("66:77:88:99:AA:BB", app.getSelectedPrinterDeviceAddr());

        app.showToast("first");
        Toast toast = ShadowToast.getLatestToast();
        app.showToast(R.string.app_name);
        // Both calls return the same Toast object, so showToast updates one toast rather than
        // making a new one each time.
        assertSame(toast, ShadowToast.getLatestToast());
        assertEquals("JT", ShadowToast.getTextOfLatestToast());

        app.onTerminate();
        assertNull(app.getSelectedScaleDeviceAddr());
        assertNull(app.getSelectedPrinterDeviceAddr());
    }

    /** DirectClose ends the whole process: run it in a JVM of its own. */
    @Test
    public void directCloseEndsTheProcess() throws Exception {
        // The child JVM gets the same class path and runs Close.main, with its output shown in
        // this test's output.
        Process process = new ProcessBuilder(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), Close.class.getName())
                .inheritIO().start();
        // waitFor returns the exit status, and masking with 0xFF keeps its low eight bits, which
        // is all of an exit code a parent process sees; here 6.
        assertEquals(2131427334 & 0xFF, process.waitFor());
    }

    public static class Close {
        public static void main(String[] args) throws InterruptedException {
            ApplicationCenter.DirectClose(null);
            // If DirectClose returned, the process would end normally after this sleep with status
            // 0 and fail the assertion.
            Thread.sleep(60000);
        }
    }
}
