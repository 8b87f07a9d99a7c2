package com.velbelix.agency.api.auth.api

/**
 * For example, "d1" becomes "fingerprint d1".
 */
internal fun createFingerprintHeader(deviceIdentifier: String) = "fingerprint $deviceIdentifier"
