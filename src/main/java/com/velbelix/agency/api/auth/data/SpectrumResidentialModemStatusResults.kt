/*
 * Wraps a UserModemData value under the serialized key WrappedResponse for kotlinx.serialization.
 */
package com.velbelix.agency.api.auth.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpectrumResidentialModemStatusResults(@SerialName("WrappedResponse") val wrappedResponse: UserModemData)
