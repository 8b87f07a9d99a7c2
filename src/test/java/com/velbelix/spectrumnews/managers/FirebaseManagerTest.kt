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
        stopKoin()
    }

    @Test
    fun remoteValuesReplaceTheDefaults() {
        assertEquals(60L, FirebaseManager.electionRefreshDurationSeconds)
        assertEquals(emptyList<Any>(), FirebaseManager.privacyLinks.policies)
        assertNull(FirebaseManager.getWelcomeBannerComponent(debug = false))

        FirebaseRemoteConfig.getInstance().setValue(
            "privacyLinks", """{"policies":[{"title":"Privacy","link":"https://privacy.example","order":1}]}"""
        )
        assertEquals("https://privacy.example", FirebaseManager.privacyLinks.policies.single().link)
    }
}
