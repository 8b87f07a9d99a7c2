package com.velbelix.spectrumnews.viewmodel.error

/**
 * How an error screen behaves; NONE is the screen's fallback when no type is passed.
 */
enum class ErrorBehavior {
    NONE,
    FATAL,
    FATAL_AGE_RESTRICTED,
    NETWORK,
    NON_INTERRUPTIVE
}
