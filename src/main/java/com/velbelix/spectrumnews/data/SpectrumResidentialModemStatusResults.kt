package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName

/**
 * The modem check's answer.
 */
data class SpectrumResidentialModemStatusResults(
    @SerializedName("WrappedResponse")
    val wrappedResponse: UserModemData
)
