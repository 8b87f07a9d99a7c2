package com.velbelix.agency.api.auth

/**
 * Two seconds, expressed in milliseconds.
 */
private const val NETWORK_RECOVERY_DEBOUNCE_MS = 2_000L

private const val MAX_INIT_RETRIES = 3
