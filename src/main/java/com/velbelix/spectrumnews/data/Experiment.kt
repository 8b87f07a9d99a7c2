/*
 * Gson model of an experiment entry, mapping the prefixed JSON keys onto shorter property names.
 */
package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName

data class Experiment(
        @SerializedName("experimentIsControl") val isControl: Boolean,
        @SerializedName("experimentName") val name: String,
        val isDefault: Boolean? = false
)
