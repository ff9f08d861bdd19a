/*
 * Checks that every request URL is built from the server address set through setServerUrl. Each
 * getter appends a fixed /WebApp01/ path and action name to that address, so changing the server
 * moves all of them together.
 */
package com.dravedex.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RequestUrlUtilsTest {

    @Test
    public void buildsEveryUrlOnTheServerAddressSet() {
        // The address is set once, before any getter, and every URL below must start with it.
        RequestUrlUtils.setServerUrl("http://localhost:8080");
        assertEquals("http://localhost:8080", RequestUrlUtils.getServerUrl());
        assertEquals("http://localhost:8080/WebApp01/employee.do", RequestUrlUtils.getSigninUrl());
        assertEquals("http://localhost:8080/WebApp01/lattice.do", RequestUrlUtils.getSiteUrl());
        assertEquals("http://localhost:8080/WebApp01/billReceiveScan.do", RequestUrlUtils.getUploadWaybillUrl());
        assertEquals("http://localhost:8080/WebApp01/baseData.do", RequestUrlUtils.getProblemUrl());
        assertEquals("http://localhost:8080/WebApp01/bill.do", RequestUrlUtils.getWaybillTrackUrl());
        assertEquals("http://localhost:8080/WebApp01/baseBillCode.do", RequestUrlUtils.getWaybillCodeUrl());
        assertEquals("http://localhost:8080/WebApp01/recBill.do", RequestUrlUtils.getUploadShoujianRecordedUrl());
        assertEquals("http://localhost:8080/WebApp01/sendData.do", RequestUrlUtils.getSendBillRecord());
        assertEquals("http://localhost:8080/WebApp01/dispData.do", RequestUrlUtils.getDispBillRecord());
        assertEquals("http://localhost:8080/WebApp01/orderData.do", RequestUrlUtils.getOrdersRecord());
    }
}
