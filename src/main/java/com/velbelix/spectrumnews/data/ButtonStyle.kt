/*
 * Four button styles, each mapped by Gson's SerializedName to a lowercase JSON string.
 */
package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName

enum class ButtonStyle {
	@SerializedName("viewmore")
	VIEW_MORE,
	@SerializedName("primary")
	PRIMARY,
	@SerializedName("secondary")
	SECONDARY,
	@SerializedName("borderless")
	BORDERLESS
}
