package com.velbelix.spectrumnews

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Onboarding as a new user meets it: the launcher sends a fresh install (no saved region) to
 * onboarding, and an onboarded user to the app.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingJobsTest {

    private val app = ApplicationProvider.getApplicationContext<SpectrumNewsApplication>()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theLauncherSendsAFreshInstallToOnboardingAndAnOnboardedUserToTheApp() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

        val fresh = Robolectric.buildActivity(MainActivity::class.java, Intent(launch)).setup().get()
        assertEquals(OnboardingActivity::class.java.name, shadowOf(fresh).nextStartedActivity?.component?.className)

        SharedPreferenceManager.setRegion(Gson().fromJson("""{"name":"Austin"}""", SpectrumRegion::class.java), app)
        val onboarded = Robolectric.buildActivity(MainActivity::class.java, Intent(launch)).setup().get()
        assertNull(shadowOf(onboarded).nextStartedActivity)
    }
}
