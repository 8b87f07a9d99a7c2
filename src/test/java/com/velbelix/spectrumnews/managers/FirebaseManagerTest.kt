package com.velbelix.spectrumnews.managers

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The remote settings: the app's defaults until the config holds a value.
 */
@RunWith(RobolectricTestRunner::class)
class FirebaseManagerTest {

    @After
    fun tearDown() {
        // The remote config is the process's: the value set here goes back to the app's default.
        FirebaseRemoteConfig.getInstance().setValue("electionRefreshDurationSeconds", "60")
        stopKoin()
    }

    @Test
    fun remoteValuesReplaceTheDefaults() {
        assertEquals(60L, FirebaseManager.electionRefreshDurationSeconds)
        assertNull(FirebaseManager.getWelcomeBannerComponent(debug = false))

        FirebaseRemoteConfig.getInstance().setValue("electionRefreshDurationSeconds", "30")
        assertEquals(30L, FirebaseManager.electionRefreshDurationSeconds)
    }
}
