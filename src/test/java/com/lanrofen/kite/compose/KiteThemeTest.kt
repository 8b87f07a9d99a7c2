package com.lanrofen.kite.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.TextUnit
import com.lanrofen.kite.tokens.KiteTokens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** KiteTheme hands its tokens, and the typography built from them, to the content. */
@RunWith(RobolectricTestRunner::class)
class KiteThemeTest {

    @get:Rule
    val compose = createComposeRule()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun contentReadsTheGivenTokensAndTheirTypography() {
        var tokens: KiteTokens? = null
        var bodySize = TextUnit.Unspecified
        compose.setContent {
            KiteTheme(KiteTokensDark()) {
                tokens = KiteTheme.tokens
                bodySize = KiteTheme.typography.body.fontSize
            }
        }
        compose.waitForIdle()
        assertEquals(true, tokens is KiteTokensDark)
        // Dark mode overrides the borderless text colour; light keeps the base token.
        assertEquals(Color.White, tokens!!.buttonBorderlessTextColor)
        assertEquals(tokens!!.typographyBodySize, bodySize)
    }
}
