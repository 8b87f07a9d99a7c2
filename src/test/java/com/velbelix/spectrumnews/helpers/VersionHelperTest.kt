package com.velbelix.spectrumnews.helpers

import android.app.AlertDialog
import com.velbelix.spectrumnews.MainActivity
import com.velbelix.spectrumnews.UpdateDialogFragment
import com.velbelix.spectrumnews.data.VersionConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The force-upgrade gate: an app older than the remote minimum (or a minimum that can't be read)
 * shows the update dialog, and a current app takes a shown dialog away.
 */
@RunWith(RobolectricTestRunner::class)
class VersionHelperTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun anOldVersionGetsTheUpdateDialogWhichGoesOnceTheVersionIsCurrent() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragments = activity.supportFragmentManager
        fun check(minimum: String) = VersionHelper.forceUpgradeIfApplicable(
            VersionConfig(minimum, "Update needed", "Please update", "https://store.example/app"), fragments, "Update", false
        ).also { ShadowLooper.idleMainLooper() }
        fun shownDialog() = fragments.fragments.filterIsInstance<UpdateDialogFragment>().singleOrNull()

        assertTrue(check("9.1"))
        val dialog = shownDialog()!!.dialog as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        assertFalse(shownDialog()!!.isCancelable)
        assertEquals("Update", dialog.getButton(AlertDialog.BUTTON_POSITIVE).text)

        assertFalse(check("2.53"))
        assertEquals(null, shownDialog())

        assertTrue(check("not a version"))
        assertTrue(shownDialog()!!.dialog!!.isShowing)
        assertFalse(check("1.0"))
    }
}
