/*
 * Text styles that Gson maps from the lowercase JSON values regular and caption.
 */
package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName

enum class TextStyle {

    @SerializedName("regular")
    REGULAR,

    @SerializedName("caption")
    CAPTION,
}
