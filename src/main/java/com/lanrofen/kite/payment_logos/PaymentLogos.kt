package com.lanrofen.kite.payment_logos

/**
 * Credit card or bank account logos. Retrieve the [Painter] associated to each logo
 * with `PaymentLogos.[name]`.
 */
public object PaymentLogos
