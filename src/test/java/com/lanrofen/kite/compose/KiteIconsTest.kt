/*
 * Composes a single pass of content that reads icons both as KiteIcons properties and through
 * getKiteIcon, adding each result in order to a list. The assertions run after waitForIdle and
 * index that list.
 */
package com.lanrofen.kite.compose

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.dp
import com.lanrofen.kite.icons.Checkmark
import com.lanrofen.kite.icons.KiteIcons
import com.lanrofen.kite.icons.LightningFilled
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Icons load their vectors once, from both generated files, and token icon names resolve to them. */
@RunWith(RobolectricTestRunner::class)
class KiteIconsTest {

    @get:Rule
    val compose = createComposeRule()

    @After
    fun tearDown() {
        // Stops the global Koin context after each test, so a later Koin start in the same process
        // does not find one still running.
        stopKoin()
    }

    @Test
    fun iconsLoadAndTokenNamesResolve() {
        // Indexes 0 to 4 follow the five reads below in order. Index 1 repeats index 0 so that
        // assertSame can show a second read returns the same instance.
        val loaded = mutableListOf<ImageVector?>()
        compose.setContent {
            loaded += KiteIcons.Checkmark
            loaded += KiteIcons.Checkmark
            loaded += KiteIcons.LightningFilled
            // A token icon name from the theme must resolve to a vector, while an unknown name
            // yields null, as asserted for index 4.
            loaded += getKiteIcon(KiteTheme.tokens.chipSelectedIconName)
            loaded += getKiteIcon("ki_no_such_icon")
        }
        compose.waitForIdle()
        assertEquals(24.dp, loaded[0]!!.defaultWidth)
        assertSame(loaded[0], loaded[1])
        assertEquals(24.dp, loaded[2]!!.defaultHeight)
        assertEquals(24.dp, loaded[3]!!.defaultWidth)
        assertNull(loaded[4])
    }
}
