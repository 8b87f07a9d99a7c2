package com.velbelix.spectrumnews.helpers

import android.app.AlertDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velbelix.spectrumnews.MainActivity
import com.velbelix.spectrumnews.UpdateDialogFragment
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
 * The force-upgrade gate as MainActivity runs it with the remote config's version settings: an app
 * older than the minimum (or facing a minimum that can't be read) gets the update dialog, and a
 * current app has a shown dialog taken away when it comes back.
 */
@RunWith(RobolectricTestRunner::class)
class VersionHelperTest {

    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    @After
    fun tearDown() {
        remoteConfig.setValue("versionConfig", "")
        stopKoin()
    }

    private fun minimumVersion(minimum: String) = remoteConfig.setValue(
        "versionConfig",
        """{"minimumVersion":"$minimum","title":"Update needed","message":"Please update","storeLink":"https://store.example/app"}"""
    )

    @Test
    fun anOldVersionGetsTheUpdateDialogWhichGoesOnceTheVersionIsCurrent() {
        minimumVersion("9.1")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        val fragments = controller.get().supportFragmentManager
        fun shownDialog() = fragments.fragments.filterIsInstance<UpdateDialogFragment>().singleOrNull()

        val dialog = shownDialog()!!.dialog as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        assertFalse(shownDialog()!!.isCancelable)
        assertEquals("Update", dialog.getButton(AlertDialog.BUTTON_POSITIVE).text)

        minimumVersion("2.53")
        controller.pause().resume()
        ShadowLooper.idleMainLooper()
        assertEquals(null, shownDialog())

        minimumVersion("not a version")
        controller.pause().resume()
        ShadowLooper.idleMainLooper()
        assertTrue(shownDialog()!!.dialog!!.isShowing)
        minimumVersion("1.0")
        controller.pause().resume()
    }
}
