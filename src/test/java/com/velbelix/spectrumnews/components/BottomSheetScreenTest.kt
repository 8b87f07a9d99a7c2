/*
 * Checks the showAsBottomSheet and hideAsBottomSheet extensions on MainActivity: shown content
 * appears in the Compose tree and hiding removes it, and after the activity is recreated no sheet
 * fragment remains under its tag.
 */
package com.velbelix.spectrumnews.components

import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.velbelix.spectrumnews.MainActivity
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The Compose bottom-sheet host: an activity shows content in a sheet over its screen and takes it away again.
 */
@RunWith(RobolectricTestRunner::class)
class BottomSheetScreenTest {

    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun anActivityShowsContentInABottomSheetAndHidesIt() {
        composeRule.runOnUiThread { composeRule.activity.showAsBottomSheet { Text("Choose a device") } }
        composeRule.onNodeWithText("Choose a device").assertExists()

        composeRule.runOnUiThread { composeRule.activity.hideAsBottomSheet() }
        composeRule.onNodeWithText("Choose a device").assertDoesNotExist()
    }

    @Test
    fun aSheetShownWhenTheSystemRecreatesTheActivityRemovesItself() {
        composeRule.runOnUiThread { composeRule.activity.showAsBottomSheet { Text("Choose a device") } }
        // Makes the system rebuild the activity, as it does on a configuration change.
        composeRule.activityRule.scenario.recreate()
        composeRule.waitForIdle()
        // No fragment is registered under the sheet's tag afterwards, so the rebuilt activity
        // shows no sheet.
        assertNull(composeRule.activity.supportFragmentManager.findFragmentByTag("BottomSheetFragment.TAG"))
    }
}
