package com.torlelor.asset.quantum.constants

/**
 * Options a client may pass with a track call, keyed by their string value.
 */
enum class EventOptions(val value: String) {
    SET_VALUE("setValue"),
    TIMESTAMP("timestamp"),
    REALTIME("realtime"),
    BATCH_ID("batchId");

    companion object {
        /**
         * Throws IllegalArgumentException for a value that names no option.
         */
        fun getEventOptionByValue(value: String): EventOptions =
            values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown event option $value")
    }
}
