/*
 * Composes SpectrumNewsTheme with a chosen theme and dark-mode flag and captures the tokens and
 * typography that KiteTheme exposes inside its content. The values are captured into local vars
 * from inside composition and are asserted only after waitForIdle, once the content lambdas have
 * run. The first test checks which token class each theme picks in dark mode and a few values that
 * flow through. The second checks the light variant's title line height.
 */
package com.lanrofen.kite.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.TextUnit
import com.lanrofen.kite.tokens.KiteTokens
import com.velbelix.spectrumnews.theme.SpectrumNewsTheme
import com.velbelix.spectrumnews.theme.SpectrumNewsTokensDark
import com.velbelix.spectrumnews.theme.SpectrumNewsTokensLight
import com.velbelix.spectrumnews.theme.SpectrumTokens
import com.velbelix.spectrumnews.theme.Theme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The app's theme hands its tokens through KiteTheme to the content, with the typography built
 * from them; dark tokens only for the Kite theme in dark mode.
 */
@RunWith(RobolectricTestRunner::class)
class KiteThemeTest {

    @get:Rule
    val compose = createComposeRule()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun appThemeProvidesTokensAndTypography() {
        // These stay null if a content lambda never runs, and the !! reads below then fail.
        var dark: KiteTokens? = null
        var brand: KiteTokens? = null
        var title2Size = TextUnit.Unspecified
        compose.setContent {
            SpectrumNewsTheme(theme = Theme.Kite, darkMode = true) {
                dark = KiteTheme.tokens
                title2Size = KiteTheme.typography.title2.fontSize
            }
            // The Brand theme is asked for dark mode too, yet it must still hand out the light
            // token class.
            SpectrumNewsTheme(theme = Theme.Brand, darkMode = true) { brand = KiteTheme.tokens }
        }
        compose.waitForIdle()
        // The is checks test the class of the token object the theme chose, not single values.
        assertTrue(dark is SpectrumNewsTokensDark)
        assertTrue(brand is SpectrumNewsTokensLight)
        // Dark mode's borderless text, Beam 4's blue, and the Spectrum title size all reach the content.
        assertEquals(Color.White, dark!!.buttonBorderlessTextColor)
        assertEquals(Color(0xFF0073D1), dark!!.colorBlue20)
        assertEquals(SpectrumTokens.typographyTitle2Size, title2Size)
    }

    @Test
    fun lightThemeTakesSpectrumLineHeightsAsTheDarkDoes() {
        var title2LineHeight = TextUnit.Unspecified
        compose.setContent {
            SpectrumNewsTheme(theme = Theme.Kite, darkMode = false) { title2LineHeight = KiteTheme.typography.title2.lineHeight }
        }
        compose.waitForIdle()
        // This is the same SpectrumTokens constant the dark test is built from, so both modes must
        // share the Title2 line height.
        assertEquals(SpectrumTokens.typographyTitle2LineHeight, title2LineHeight)
    }
}
