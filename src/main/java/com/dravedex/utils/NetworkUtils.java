/*
 * Tracks whether the device's network is available, suspended or unavailable, in one instance
 * built eagerly when the class loads. The constructor records the active network's type and
 * suspension from ConnectivityManager. onNetworkChange compares a fresh reading against those
 * fields, moves the state through the private on* methods, then stores the new type and flag.
 * checkNetwork instead queries the active network directly each time. Because the static instance
 * reads ApplicationCenter.getInstance() during class loading, the class must not be touched before
 * the application's onCreate.
 */
package com.dravedex.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dravedex.application.ApplicationCenter;

public class NetworkUtils {
	
	private NetworkUtils(ApplicationCenter application) {
        connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        suspended = isSuspended(networkInfo);
        type = getType(networkInfo);
        // The state starts as available whatever the first reading shows; only onNetworkChange
        // moves it afterwards.
        state = NetworkState.available;
    }

    private ConnectivityManager connectivityManager;
    private boolean suspended;
    private Integer type;
    private NetworkState state;

    /**
     * Yields a type only for a connected or suspended network; a connecting or disconnected
     * network, or no network at all, gives null, which the rest of the class treats as
     * unavailable.
     */
    private Integer getType(NetworkInfo networkInfo) {
        return (networkInfo != null &&
                (networkInfo.getState() == NetworkInfo.State.CONNECTED ||
                        networkInfo.getState() == NetworkInfo.State.SUSPENDED))
                ? networkInfo.getType()
                : null;
    }

    private boolean isSuspended(NetworkInfo networkInfo) {
        return networkInfo != null && networkInfo.getState() == NetworkInfo.State.SUSPENDED;
    }


    public void onNetworkChange(NetworkInfo newNetworkInfo) {
        Integer networkType = null;
        boolean suspended = false;

        // First step -> check if network changed
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // When nothing is active but the changed network has the same type as the one last
        // recorded, that network is read instead; for example, a recorded Wi-Fi type plus an
        // incoming suspended Wi-Fi info keeps the type and sets the suspended flag.
        if (activeNetworkInfo == null && this.type != null && this.type == newNetworkInfo.getType()) {
            // No active network yet, use the changed network of the same type
            networkType = getType(newNetworkInfo);
            suspended = isSuspended(newNetworkInfo);
        } else {
            // Active network exists
            networkType = getType(activeNetworkInfo);
            suspended = isSuspended(activeNetworkInfo);
        }

        // Network Type matches
        if (this.type == networkType) {
            // Suspended didn't changed
            if (this.suspended == suspended) {
                // Do nothing
            } else {
                // The type is unchanged but the suspended flag flipped: a true flag moves the
                // state to suspended, and a false one moves it back to available.
                if (suspended) {
                    onSuspend();
                } else {
                    onResume();
                }
            }
        } else {
            // Active network type changed or null
            if (suspended) {
                // ignore
                networkType = null;
                // A suspended network on a new type is treated as no network, so the state falls
                // to unavailable rather than suspended.
                suspended = false;
            }

            if (networkType == null) {
                // Unavailable
                onUnavailable();
            } else {
                // Available
                onAvailable(networkType);
            }
        }

        // Stored last so that the next change is compared against this reading, including the null
        // type left after a suspended switch.
        this.type = networkType;
        this.suspended = suspended;
    }

    /**
     * The network type is accepted, but only the state changes.
     */
    private void onAvailable(int networkType) {
        state = NetworkState.available;
    }

    private void onSuspend() {
        state = NetworkState.suspended;
    }

    private void onResume() {
        state = NetworkState.available;
    }

    private void onUnavailable() {
        state = NetworkState.unavailable;
    }


    public enum NetworkState {
        available,
        suspended,
        unavailable
    }

	private static final NetworkUtils instance = new NetworkUtils(
			ApplicationCenter.getInstance());

	public static NetworkUtils getInstance() {
		return instance;
	}

	/**
	 * 测试网络连接状态
	 * @return
	 */
	public boolean checkNetwork() {
		// Refreshes the shared connectivityManager field, then reports true only when an active
		// network exists and is available; it neither reads nor changes state.
		connectivityManager = (ConnectivityManager) ApplicationCenter.getInstance()
				                .getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			return true;
		}
		return false;
	}
}
