/*
 * Checks how the network singleton follows connectivity changes. Each step sets Robolectric's
 * active network on the manager the singleton holds, then calls onNetworkChange with the changed
 * network and reads the private state field. Wi-Fi connected, suspended and back gives available,
 * suspended, then available. With no active network the changed network decides, and a connected
 * mobile network brings the state back to available.
 */
package com.dravedex.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    private static NetworkInfo network(int type, NetworkInfo.State state) {
        // The detailed state is chosen to match the coarse one, since a NetworkInfo whose two
        // states disagree would not describe a real network.
        NetworkInfo.DetailedState detailed = state == NetworkInfo.State.CONNECTED
                ? NetworkInfo.DetailedState.CONNECTED
                : state == NetworkInfo.State.SUSPENDED ? NetworkInfo.DetailedState.SUSPENDED
                : NetworkInfo.DetailedState.DISCONNECTED;
        return ShadowNetworkInfo.newInstance(detailed, type, 0, true, state);
    }

    private static Object state(NetworkUtils utils) throws Exception {
        // state is private; reflection reads it so each step can be checked without a listener.
        Field field = NetworkUtils.class.getDeclaredField("state");
        field.setAccessible(true);
        return field.get(utils);
    }

    @Test
    public void tracksNetworkChanges() throws Exception {
        NetworkUtils utils = NetworkUtils.getInstance();
        // Robolectric's default connectivity reports a connected network, so the check passes
        // before any change.
        assertTrue(utils.checkNetwork());
        Field field = NetworkUtils.class.getDeclaredField("connectivityManager");
        field.setAccessible(true);
        // The shadow must wrap the manager held by the singleton, or the active network set below
        // would never be seen.
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) field.get(utils));

        NetworkInfo wifi = network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
        // The active network is set before onNetworkChange, since the state reflects what is
        // active at the time of the call.
        cm.setActiveNetworkInfo(wifi);
        utils.onNetworkChange(wifi);
        assertEquals(NetworkUtils.NetworkState.available, state(utils));

        NetworkInfo wifiSuspended = network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.SUSPENDED);
        cm.setActiveNetworkInfo(wifiSuspended);
        utils.onNetworkChange(wifiSuspended);
        assertEquals(NetworkUtils.NetworkState.suspended, state(utils));

        cm.setActiveNetworkInfo(wifi);
        utils.onNetworkChange(wifi);
        assertEquals(NetworkUtils.NetworkState.available, state(utils));

        // no active network: the changed network of the same type tells
        cm.setActiveNetworkInfo(null);
        utils.onNetworkChange(network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED));
        assertEquals(NetworkUtils.NetworkState.unavailable, state(utils));
        // checkNetwork agrees with the state: false once nothing is active.
        assertFalse(utils.checkNetwork());

        NetworkInfo mobile = network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED);
        cm.setActiveNetworkInfo(mobile);
        utils.onNetworkChange(mobile);
        assertEquals(NetworkUtils.NetworkState.available, state(utils));
        assertTrue(utils.checkNetwork());
    }
}
