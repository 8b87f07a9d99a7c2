/*
 * Maps widget strings to enum entries; from matches case-sensitively and returns null for unknown
 * or null input.
 */
package com.velbelix.spectrumnews.data

enum class WidgetType(val type: String) {
    Weather("weather"),
    Politics("politics");

    companion object {
        fun from(findValue: String?): WidgetType? = WidgetType.values().firstOrNull { it.type == findValue }
    }
}
