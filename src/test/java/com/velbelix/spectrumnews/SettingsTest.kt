package com.velbelix.spectrumnews

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import androidx.test.core.app.ApplicationProvider
import com.velbelix.spectrumnews.data.Location
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The settings screen and the notification settings it opens, in MainActivity's news graph. The
 * home feed that opens settings is not in this build, so the graph starts at settings.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var navController: NavController
    private lateinit var host: NavHostFragment

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun openSettings() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = host.navController
        navController.graph = navController.navInflater.inflate(R.xml.news).apply { setStartDestination(R.id.settingsFragment) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val screen: PreferenceFragmentCompat
        get() = host.childFragmentManager.primaryNavigationFragment as PreferenceFragmentCompat

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun settingsShowTheSavedLocationAndOpenManageNotifications() {
        SharedPreferenceManager.setSelectedLocation(Location("Austin", "Austin", "Texas", "TX", 30.27 to -97.74, "78701", false), app)
        openSettings()

        val expected = listOf("Location", "Austin, TX", "Manage Notifications", "Visit ID")
        var shown = emptyList<String>()
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            shown = texts(screen.listView)
            if (shown.containsAll(expected)) return@repeat
        }
        assertTrue(shown.toString(), shown.containsAll(expected))
        screen.findPreference<androidx.preference.Preference>(app.getString(R.string.pref_manage_notifications))!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.manageNotificationsFragment, navController.currentDestination?.id)
    }

    @Test
    fun turningNotificationsOffStoresItAndDisablesBreakingNews() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        openSettings()
        screen.findPreference<androidx.preference.Preference>(app.getString(R.string.pref_manage_notifications))!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val enabled = screen.findPreference<SwitchPreferenceCompat>(app.getString(R.string.pref_enable_notifications))!!
        assertTrue(enabled.isChecked)
        enabled.performClick()

        assertFalse(SharedPreferenceManager.areAppNotificationsAllowed(true, app))
        assertFalse(screen.findPreference<SwitchPreferenceCompat>(app.getString(R.string.pref_breaking_news))!!.isEnabled)
    }
}
