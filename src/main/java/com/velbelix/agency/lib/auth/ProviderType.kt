package com.velbelix.agency.lib.auth

/**
 * How the current provider gives access: a signed-in user, the trial or a temp pass.
 */
enum class ProviderType {
    USER,
    TRIAL,
    TEMP_PASS
}
