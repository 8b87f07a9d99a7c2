/*
 * Immutable bundle of device, client credential and provider values for casting auth; only the
 * token field may be null.
 */
package com.velbelix.spectrumnews.viewmodel.cast

data class AuthCustomData(
    val deviceInfo: String,
    val resources: List<String>,
    val serviceProvider: String,
    val clientId: String,
    val clientSecret: String,
    val deviceId: String,
    val mvpd: String,
    val pinxtAccessToken: String?,
)
