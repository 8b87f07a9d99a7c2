/*
 * List of associated advice errors plus an untyped obligations list.
 */
package com.velbelix.spectrumnews.data

data class ConcurrencyErrorContainerJson (
    val associatedAdvice: List<ConcurrencyErrorJson>,
    val obligations: List<Any>
)
