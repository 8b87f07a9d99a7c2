/*
 * Composes once to read the Visa logo both as a painter's intrinsic size and as the deprecated
 * ImageBitmap property, then compares the two. Native graphics mode lets Robolectric really draw
 * the bitmap.
 */
package com.lanrofen.kite.compose

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.test.junit4.createComposeRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import com.lanrofen.kite.payment_logos.Visa as VisaPainter

/** A payment logo loads as a painter, and its deprecated bitmap form is drawn at its intrinsic size. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaymentLogosTest {

    @get:Rule
    val compose = createComposeRule()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Suppress("DEPRECATION")
    @Test
    fun logoLoadsAsPainterAndBitmap() {
        var painterSize = Size.Unspecified
        var bitmap: ImageBitmap? = null
        compose.setContent {
            // The qualified name selects the object in the payment_logos package, and VisaPainter
            // is the import alias of its Visa. The bare PaymentLogos on the next line resolves
            // within this test's own package.
            painterSize = com.lanrofen.kite.payment_logos.PaymentLogos.VisaPainter.intrinsicSize
            bitmap = PaymentLogos.Visa
        }
        compose.waitForIdle()
        // Only the aspect ratio is checked, 32 / 20 = 1.6 within 0.01, so the absolute intrinsic
        // size may change without failing.
        assertEquals(32f / 20f, painterSize.width / painterSize.height, 0.01f)
        // Bitmap pixels must equal the painter size truncated by toInt; for example, 32.0 by 20.0
        // gives 32 by 20.
        assertEquals(painterSize.width.toInt(), bitmap!!.width)
        assertEquals(painterSize.height.toInt(), bitmap!!.height)
    }
}
