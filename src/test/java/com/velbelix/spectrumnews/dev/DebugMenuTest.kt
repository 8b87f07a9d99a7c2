package com.velbelix.spectrumnews.dev

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.velbelix.spectrumnews.MainActivity
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.DebugFeatureFlag
import com.velbelix.spectrumnews.managers.AppFeatureManager
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The debug menu in MainActivity's news graph: it lists the environments in use and a switch per
 * debug flag, and a tap on a switch turns its flag over where the app reads it.
 */
@RunWith(RobolectricTestRunner::class)
class DebugMenuTest {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theDebugMenuListsTheEnvironmentsAndTurnsADebugFlagOver() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.graph = host.navController.navInflater.inflate(R.xml.news).apply { setStartDestination(R.id.debugFragment) }
        shadowOf(Looper.getMainLooper()).idle()

        val list = activity.findViewById<RecyclerView>(R.id.debug_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        val shown = texts(list)
        assertTrue(shown.toString(), shown.containsAll(listOf("Environments", "Content: https://cms.example/", DebugFeatureFlag.DEV_RAVEN.title, "Subscriptions")))

        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { DebugFeatureFlag.DEV_RAVEN.title in texts(it) }
        val switch = row.findViewById<CompoundButton>(R.id.dev_toggle)
        assertFalse(AppFeatureManager.isFeatureEnabled(DebugFeatureFlag.DEV_RAVEN, app))
        switch.isPressed = true
        switch.performClick()
        assertTrue(AppFeatureManager.isFeatureEnabled(DebugFeatureFlag.DEV_RAVEN, app))
    }
}
