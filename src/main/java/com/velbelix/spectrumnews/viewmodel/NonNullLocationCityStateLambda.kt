package com.velbelix.spectrumnews.viewmodel

internal object NonNullLocationCityStateLambda : Function1<String?, String?> {
    // Cuts everything from the first comma when the text holds a ", Null" part
    override fun invoke(value: String?): String? {
        var formatted = value
        val hasNull = formatted?.contains(", Null", true)
        if (hasNull == true && formatted != null) {
            // The cut is at the first comma, not the ", Null" one; matching ignores case. "Albany,
            // null" gives "Albany" and "A, B, Null" gives "A".
            val commaIndex = formatted.indexOf(",")
            if (commaIndex != -1) {
                formatted = formatted.substring(0, commaIndex)
            }
        }
        return formatted
    }
}
