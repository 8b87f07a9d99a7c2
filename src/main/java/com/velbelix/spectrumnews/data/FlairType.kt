/*
 * Gson maps the JSON string BREAKING NEWS, with its space, onto the single BreakingNews constant.
 */
package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName

enum class FlairType {
    @SerializedName("BREAKING NEWS")
    BreakingNews
}
