package com.velbelix.spectrumnews.viewmodel

/**
 * The offices whose balance of power is shown, by the race's office id ("H", "S", "G").
 */
enum class OfficeType(val officeID: String) {
    House("H"),
    Senate("S"),
    Governor("G");

    companion object {
        /**
         * Null for any other office, or no id.
         */
        fun from(officeID: String?): OfficeType? = entries.firstOrNull { it.officeID.equals(officeID, ignoreCase = true) }
    }
}
