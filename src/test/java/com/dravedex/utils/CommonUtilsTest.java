/*
 * Checks the static helpers against Robolectric's application. The machine UUID is stable for the
 * same phone identifiers and changes when the device id does, and SHA1 matches a known digest.
 * Picture names are resolved to resource ids, date strings are reformatted and parsed with their
 * fallbacks, and dp converts to pixels.
 */
package com.dravedex.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void identifiesTheMachineAndThePackage() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The phone-state permission is granted so the device id and SIM serial can be read into
        // the UUID.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId("356938035643809");
        shadowOf(tm).setSimSerialNumber("8944500102198304826");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        String uuid = CommonUtils.getMachineUUID();
        assertEquals(uuid, CommonUtils.getMachineUUID());
        shadowOf(tm).setDeviceId("356938035643810");
        // Changing only the device id changes the UUID, so it takes part in the value.
        assertNotEquals(uuid, CommonUtils.getMachineUUID());

        assertEquals("com.mivonia.standard.JT", CommonUtils.getPackageName());
        assertTrue(CommonUtils.getSimpleUUID().matches("[0-9a-f]{32}"));
        // The well-known SHA-1 digest of "abc", written as forty lowercase hex digits.
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", CommonUtils.SHA1("abc"));
        assertEquals(com.mivonia.standard.JT.R.drawable.a, CommonUtils.getResIdByPicName(app, "a"));
        // A picture name with no drawable gives 0, not an exception.
        assertEquals(0, CommonUtils.getResIdByPicName(app, "no_such_picture"));
    }

    @Test
    public void formatsAndParsesDates() throws ParseException {
        // The input is read with the default date-time pattern and written with the given one;
        // input that doesn't parse gives null.
        assertEquals("2024/03/05 07:08", CommonUtils.getDateTime("2024-03-05 07:08:09", "yyyy/MM/dd HH:mm"));
        assertNull(CommonUtils.getDateTime("5 March 2024", "yyyy/MM/dd"));
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // A null input, or the one-argument form, formats the current time.
        assertEquals(today, CommonUtils.getDateTime(null, "yyyyMMdd"));
        assertEquals(today, CommonUtils.getDateTime("yyyyMMdd"));

        // The stamp is epoch milliseconds as a string, so formatting it back must give the same
        // text.
        String stamp = CommonUtils.getDateTimeStamp("2024-03-05 07:08:09");
        assertEquals("2024-03-05 07:08:09",
                new SimpleDateFormat(CommonUtils.DEFAULT_DATETIME_FORMAT).format(new Date(Long.parseLong(stamp))));
        try {
            // Input without a time part fails to parse and throws instead of falling back.
            CommonUtils.getDateTimeStamp("2024-03-05");
            fail();
        } catch (ParseException expected) {
        }

        assertEquals("2024-03-05 07:08:09", CommonUtils.getDateEN("2024-03-05 07:08:09"));
        // getDateEN returns parseable input unchanged and falls back to the current date and time
        // for anything else.
        assertTrue(CommonUtils.getDateEN("not a date").startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));

        long inTwoDays = System.currentTimeMillis() + 2 * 24 * 3600 * 1000L;
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(inTwoDays - 24 * 3600 * 1000L));
        assertTrue(CommonUtils.getDateNowAndAddDays(1).startsWith(tomorrow));
        // A time two days ahead is past now plus one day, which gives false, but within now plus
        // three days, which gives true.
        assertFalse(CommonUtils.compareDateNowAndAddDays(inTwoDays, 1));
        assertTrue(CommonUtils.compareDateNowAndAddDays(inTwoDays, 3));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void convertsDpToPixels() {
        // The xxhdpi qualifier gives a density of 3, so 10 dp gives 30 pixels.
        assertEquals(30, CommonUtils.dp2px(10, RuntimeEnvironment.getApplication()));
    }
}
