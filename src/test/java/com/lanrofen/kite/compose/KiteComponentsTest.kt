/*
 * Composes a primary button with an icon and a labelled switch inside KiteTheme, then clicks each
 * through the Compose test rule. It checks that the click reached the callback once and that the
 * switch turned on.
 */
package com.lanrofen.kite.compose

import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.lanrofen.kite.icons.Home
import com.lanrofen.kite.icons.KiteIcons
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The components the app uses react to the user: a button with its icon, and a labelled switch. */
@RunWith(RobolectricTestRunner::class)
class KiteComponentsTest {

    /**
     * The compose rule hosts the content and finds nodes by text or semantics.
     */
    @get:Rule
    val compose = createComposeRule()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun buttonClicksAndSwitchToggles() {
        var clicks = 0
        compose.setContent {
            KiteTheme(KiteTokensLight()) {
                // The remembered state feeds checked, and onCheckedChange writes it back, so a
                // click recomposes the switch as on.
                var on by remember { mutableStateOf(false) }
                androidx.compose.foundation.layout.Column {
                    KitePrimaryButton(onClick = { clicks++ }) {
                        ButtonIcon(KiteIcons.Home)
                        Text("Primary")
                    }
                    KiteSwitch(checked = on, onCheckedChange = { on = it }, label = { Text("Enabled") })
                }
            }
        }
        compose.onNodeWithText("Primary").performClick()
        assertEquals(1, clicks)
        // onNode requires exactly one toggleable node, the switch.
        val switch = compose.onNode(isToggleable())
        switch.assertIsOff()
        switch.performClick()
        switch.assertIsOn()
    }
}
