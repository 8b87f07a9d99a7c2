/*
 * Provides deprecated ImageBitmap versions of the payment logos as extension properties on an
 * empty receiver object. Each getter takes the matching Painter from the payment_logos package and
 * rasterizes it through the private toImageBitmap helper. The helper allocates a bitmap sized to
 * the painter's intrinsic size and wraps it in a Canvas. It then has the painter draw into that
 * Canvas inside a CanvasDrawScope at density 1 and left-to-right direction. Every read of a getter
 * allocates and draws a new bitmap, since nothing here keeps the result.
 */
package com.lanrofen.kite.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.lanrofen.kite.payment_logos.AmericanExpress
import com.lanrofen.kite.payment_logos.Bank
import com.lanrofen.kite.payment_logos.Discover
import com.lanrofen.kite.payment_logos.GenericCard
import com.lanrofen.kite.payment_logos.GenericCardDisabled
import com.lanrofen.kite.payment_logos.Mastercard
import com.lanrofen.kite.payment_logos.Visa
import kotlin.math.roundToInt

/** Receiver of the deprecated [ImageBitmap] payment logos. */
object PaymentLogos

/**
 * ReplaceWith lists the import so that an IDE replacement also adds the extension property it
 * needs.
 */
@Deprecated(
    "Use Painter version from payment logos package.",
    ReplaceWith("com.lanrofen.kite.payment_logos.PaymentLogos.AmericanExpress", imports = ["com.lanrofen.kite.payment_logos.AmericanExpress"])
)
val PaymentLogos.AmericanExpress: ImageBitmap @Composable get() = com.lanrofen.kite.payment_logos.PaymentLogos.AmericanExpress.toImageBitmap()

@Deprecated(
    "Use Painter version from payment logos package.",
    ReplaceWith("com.lanrofen.kite.payment_logos.PaymentLogos.Bank", imports = ["com.lanrofen.kite.payment_logos.Bank"])
)
val PaymentLogos.Bank: ImageBitmap @Composable get() = com.lanrofen.kite.payment_logos.PaymentLogos.Bank.toImageBitmap()

@Deprecated(
    "Use Painter version from payment logos package.",
    ReplaceWith("com.lanrofen.kite.payment_logos.PaymentLogos.Discover", imports = ["com.lanrofen.kite.payment_logos.Discover"])
)
val PaymentLogos.Discover: ImageBitmap @Composable get() = com.lanrofen.kite.payment_logos.PaymentLogos.Discover.toImageBitmap()

@Deprecated(
    "Use Painter version from payment logos package.",
    ReplaceWith("com.lanrofen.kite.payment_logos.PaymentLogos.GenericCard", imports = ["com.lanrofen.kite.payment_logos.GenericCard"])
)
val PaymentLogos.GenericCard: ImageBitmap @Composable get() = com.lanrofen.kite.payment_logos.PaymentLogos.GenericCard.toImageBitmap()

@Deprecated(
    "Use Painter version from payment logos package.",
    ReplaceWith("com.lanrofen.kite.payment_logos.PaymentLogos.GenericCardDisabled", imports = ["com.lanrofen.kite.payment_logos.GenericCardDisabled"])
)
val PaymentLogos.GenericCardDisabled: ImageBitmap @Composable get() = com.lanrofen.kite.payment_logos.PaymentLogos.GenericCardDisabled.toImageBitmap()

@Deprecated(
    "Use Painter version from payment logos package.",
    ReplaceWith("com.lanrofen.kite.payment_logos.PaymentLogos.Mastercard", imports = ["com.lanrofen.kite.payment_logos.Mastercard"])
)
/**
 * This property is spelled MasterCard while the Painter it reads and its ReplaceWith target are
 * spelled Mastercard, so renaming either side changes what callers or the replacement refer to.
 */
val PaymentLogos.MasterCard: ImageBitmap @Composable get() = com.lanrofen.kite.payment_logos.PaymentLogos.Mastercard.toImageBitmap()

@Deprecated(
    "Use Painter version from payment logos package.",
    ReplaceWith("com.lanrofen.kite.payment_logos.PaymentLogos.Visa", imports = ["com.lanrofen.kite.payment_logos.Visa"])
)
val PaymentLogos.Visa: ImageBitmap @Composable get() = com.lanrofen.kite.payment_logos.PaymentLogos.Visa.toImageBitmap()

/**
 * With density 1, one drawing unit is one pixel, so the default output has the painter's intrinsic
 * size in pixels.
 */
private fun Painter.toImageBitmap(
    density: Density = Density(1f),
    layoutDirection: LayoutDirection = LayoutDirection.Ltr,
    size: Size = intrinsicSize,
    config: ImageBitmapConfig = ImageBitmapConfig.Argb8888,
): ImageBitmap {
    // Fractional sizes are rounded: an intrinsic size of 32.6 x 20.4 gives a 33 x 20 bitmap.
    val bitmap = ImageBitmap(
        width = size.width.roundToInt(),
        height = size.height.roundToInt(),
        config = config,
    )

    // The Canvas draws into the bitmap's pixels, so anything drawn through it ends up in the
    // returned bitmap.
    val canvas = Canvas(image = bitmap)

    // draw sets the density, direction, canvas and size for the block and puts the scope's earlier
    // parameters back afterwards, so it holds no reference to this canvas.
    CanvasDrawScope().draw(density, layoutDirection, canvas, size) {
        // Saving and restoring around the draw undoes any transform or clip that the painter sets
        // on the canvas.
        canvas.save()
        // this.size is the unrounded size passed to draw, so in the example above the painter
        // draws at 32.6 x 20.4 on a 33 x 20 bitmap.
        draw(this.size)
        canvas.restore()
    }

    return bitmap
}
