/*
 * Keeps the MasterCard spelling as a deprecated painter whose ReplaceWith points to Mastercard. It
 * loads its own drawable, logo_payment_master_card.
 */
@file:JvmName("PaymentLogosKt")

package com.lanrofen.kite.payment_logos

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

@Deprecated("Use Mastercard", ReplaceWith("Mastercard"))
public val PaymentLogos.MasterCard: Painter
    @Composable
    get() = painterResource(R.drawable.logo_payment_master_card)
