/*
 * Exercises AdobeAuthManager over AccessEnabler, whose signed-in account is set or cleared per
 * test through signInForTest. Every suspend call goes through call, which runs it on the IO
 * dispatcher while the Robolectric main looper is idled. That way the answers the manager posts on
 * the main thread are delivered. Error codes reported to the logger are collected in order so that
 * the signed-out test can check exactly which ones appear.
 */
package com.velbelix.agency.lib.auth.adobe

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.adobe.adobepass.accessenabler.api.AccessEnabler
import com.velbelix.agency.lib.auth.AuthProvider
import com.velbelix.agency.lib.auth.IAuthErrorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdobeAuthManagerTest {
    /**
     * Only the code of each reported error is kept, so null codes show up as null entries.
     */
    private val errors = mutableListOf<String?>()
    private val manager = AdobeAuthManager(
        ApplicationProvider.getApplicationContext(),
        "software-statement",
        object : IAuthErrorLogger {
            override fun onAuthError(errorMessage: String, errorCode: String?) {
                errors += errorCode
            }
        }
    )

    /** The manager answers on the main thread, so the call runs aside while the main looper turns. */
    private fun <T> call(block: suspend () -> T): T {
        // Idling the looper in a loop is needed because the block cannot complete until
        // main-thread callbacks run. By the time runBlocking awaits, the result is already
        // complete, so it returns at once or rethrows the block's exception.
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        return runBlocking { result.await() }
    }

    @After
    fun tearDown() {
        // Clearing the account keeps a signed-in state from leaking into the next test.
        AccessEnabler.signInForTest(null)
        stopKoin()
    }

    @Test
    fun signsInThroughTheProviderIsEntitledAndSignsOut() {
        AccessEnabler.signInForTest(
            AccessEnabler.TestAccount("Spectrum", setOf("SPECTRUMNEWS"), mapOf("zip" to "10001"))
        )
        assertTrue(call { manager.registerApp() })
        assertTrue(manager.isRegistered)
        assertTrue(call { manager.selectProvider(AuthProvider("Spectrum")) })
        assertEquals("Spectrum", call { manager.getSelectedProvider() })
        assertEquals("10001", call { manager.getUserZip() })
        // Only resources in the account's set come back, so "SPORTS" is filtered out of the
        // request.
        assertEquals(listOf("SPECTRUMNEWS"), call { manager.getPreauthorizedResources(listOf("SPECTRUMNEWS", "SPORTS")) })
        // With no argument the default resource is checked, and it is in the account's set, while
        // "SPORTS" is not and yields null.
        assertTrue(call { manager.getAuthorized() } != null)
        assertNull(call { manager.getAuthorized("SPORTS") })

        // logout is not a suspend call and runs directly, and the follow-up check goes through the
        // looper.
        manager.logout()
        assertFalse(call { manager.isAuthenticated() })
    }

    @Test
    fun withoutAnAccountTheProviderAnswersSignedOutAndNotEntitled() {
        assertTrue(call { manager.registerApp() })
        assertFalse(call { manager.selectProvider(AuthProvider("Spectrum")) })
        assertNull(call { manager.getSelectedProvider() })
        assertEquals("", call { manager.getUserZip() })
        assertEquals(emptyList<String>(), call { manager.getPreauthorizedResources(listOf("SPECTRUMNEWS")) })
        assertNull(call { manager.getAuthorized() })
        // With no account, the failed calls report exactly these two codes in this order.
        assertEquals(listOf("N000", "Z100"), errors)
    }
}
