package com.velbelix.agency.lib.common.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

fun Context.getConnectivityManager(): ConnectivityManager =
    getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

/** True while the active network runs through a VPN. */
fun ConnectivityManager.isConnectedToVpn(): Boolean =
    getNetworkCapabilities(activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
