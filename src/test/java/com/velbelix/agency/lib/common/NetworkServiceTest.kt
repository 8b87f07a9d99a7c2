/*
 * Checks that the OkHttp client built by NetworkService passes calls through while online. A
 * proxied network or a missing active network should instead fail as NetworkException subclasses.
 * Connectivity state is changed through the Robolectric shadow of the ConnectivityManager that the
 * service was given, so later calls on the same client see each change.
 */
package com.velbelix.agency.lib.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.ProxyInfo
import androidx.test.core.app.ApplicationProvider
import com.velbelix.agency.lib.common.net.NetworkException
import com.velbelix.agency.lib.common.net.NetworkService
import com.velbelix.agency.lib.common.net.getConnectivityManager
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetworkServiceTest {
    private val server = MockWebServer()
    private val connectivityManager: ConnectivityManager =
        ApplicationProvider.getApplicationContext<Context>().getConnectivityManager()

    @After
    fun tearDown() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun callsGoThroughOnlineAndFailAsNetworkErrorsOtherwise() {
        // The client is built with no extra interceptors and a null second argument.
        val client = NetworkService(connectivityManager).customHttpClient(emptyList(), null)
        server.enqueue(MockResponse().setBody("ok"))
        val request = Request.Builder().url(server.url("/feed")).build()
        assertEquals("ok", client.newCall(request).execute().body!!.string())

        val network = connectivityManager.activeNetwork!!
        // Giving the active network a direct proxy is enough to make the next call fail with
        // ProxyException.
        shadowOf(connectivityManager).setProxyForNetwork(network, ProxyInfo.buildDirectProxy("proxy.example", 8080))
        assertThrows(NetworkException.ProxyException::class.java) { client.newCall(request).execute() }

        // With no active network info the call fails with NoService instead.
        shadowOf(connectivityManager).setActiveNetworkInfo(null)
        assertThrows(NetworkException.NoService::class.java) { client.newCall(request).execute() }
        // Only the first call reached the server, so both failures happen before any request is
        // sent.
        assertEquals(1, server.requestCount)
    }
}
