/*
 * Adds Compose Painter properties to the PaymentLogos object, one for each card brand, plus Bank
 * and a disabled generic card. Each getter calls painterResource on its drawable at every read.
 * The getters are @Composable, so they can only be read during composition. JvmName fixes the Java
 * class that holds these top-level properties.
 */
@file:JvmName("PaymentLogos_GeneratedKt")

package com.lanrofen.kite.payment_logos

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

public val PaymentLogos.AmericanExpress: Painter
    @Composable
    get() = painterResource(R.drawable.logo_payment_american_express)

public val PaymentLogos.Bank: Painter
    @Composable
    get() = painterResource(R.drawable.logo_payment_bank)

public val PaymentLogos.Discover: Painter
    @Composable
    get() = painterResource(R.drawable.logo_payment_discover)

/**
 * Generic card logo for all brands other than [PaymentLogos.Visa], [PaymentLogos.Mastercard],
 * [PaymentLogos.AmericanExpress], and [PaymentLogos.Discover].
 */
public val PaymentLogos.GenericCard: Painter
    @Composable
    get() = painterResource(R.drawable.logo_payment_generic_card)

/**
 * Disabled version of [PaymentLogos.GenericCard].
 */
public val PaymentLogos.GenericCardDisabled: Painter
    @Composable
    get() = painterResource(R.drawable.logo_payment_generic_card_disabled)

/**
 * The deprecated MasterCard property directs callers to this name through its ReplaceWith.
 */
public val PaymentLogos.Mastercard: Painter
    @Composable
    get() = painterResource(R.drawable.logo_payment_mastercard)

public val PaymentLogos.Visa: Painter
    @Composable
    get() = painterResource(R.drawable.logo_payment_visa)
