// Stand-in for the native part of Mapbox GL Android 9 (com.mapbox.mapboxsdk.net.NativeConnectivityListener), whose
// native library can't load under Robolectric: it keeps the last connectivity state it was told.
package com.mapbox.mapboxsdk.net;

/**
 * Passes connectivity changes on to the map renderer; here it keeps the last state.
 */
class NativeConnectivityListener implements ConnectivityListener {

    private boolean connected = true;

    NativeConnectivityListener(long nativePtr) {
    }

    NativeConnectivityListener() {
    }

    @Override
    public void onNetworkStateChanged(boolean connected) {
        this.connected = connected;
    }
}
