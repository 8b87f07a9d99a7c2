/*
 * Bundles configuration into one immutable value: base URLs, API keys, identifier strings, OkHttp
 * interceptors and a millisecond delay limit.
 */
package com.velbelix.spectrumnews.viewmodel

import okhttp3.Interceptor

/**
 * As a data class, equality covers every property, and the interceptor list is compared element by
 * element.
 */
data class ModuleData(
    val adobeAuthSoftwareStatement: String,
    val appVersion: String,
    val adobeAuthRequestorId: String,
    val baseCivicEngineGraphqlUrl: String,
    val baseFirebaseUrl: String,
    val baseIpvsUrl: String,
    val baseRavenUrl: String,
    val baseServicesUrl: String,
    val baseUrl: String,
    val btmUrl: String,
    val civicEngineGraphqlApiKey: String,
    val interceptors: List<Interceptor>,
    val licenseRequestMaxDelayMs: Long,
    val mapBoxApiKey: String,
    val userProfileGraphqlUrl: String,
    val weatherApiKey: String,
    val wsiNotificationUrl: String,
    val wsiSiteCode: String
)
