package com.velbelix.spectrumnews.data

/**
 * The concurrency rule a stream session broke.
 */
data class ConcurrencyErrorJson(
    val policyName: String?,
    val ruleName: String?,
    val message: String?
)
