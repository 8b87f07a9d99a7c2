/*
 * Serializable error record; details, helpUrl and trace default to null, so decoding accepts input
 * without them.
 */
package com.velbelix.agency.api.auth.data

import kotlinx.serialization.Serializable

@Serializable
data class ErrorDetail(
    val action: String,
    val status: Int,
    val code: String,
    val message: String,
    val details: String? = null,
    val helpUrl: String? = null,
    val trace: String? = null
)
