/*
 * Holds twelve read-only configuration values in a data class, so equality, hashing and copy() all
 * work field by field across every value.
 */
package com.velbelix.agency.quantum.data

data class QuantumConfiguration(
    val appName: String,
    val appVersion: String,
    val appPrefix: String,
    val customerName: String,
    val domain: String,
    val enableVenonaLogging: Boolean,
    val endpoint: String,
    val envName: String,
    val maxEventsPerSecond: Int,
    val playerDetailsConfig: String,
    val requirementsVersion: String,
    /** The CDN that serves the SDK's requirements. */
    val requirementsBaseUrl: String,
)
