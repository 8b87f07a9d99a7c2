/*
 * Checks a rule's expected value against either the client data value or the SDK model value,
 * chosen by the source string. All three checks return false when source is null or is neither
 * client nor sdk, and only the value matching the source is read.
 */
package com.torlelor.asset.quantum.core.utils.new_extensions

object Comparators {

    private const val SOURCE_CLIENT = "client"
    private const val SOURCE_SDK = "sdk"
    fun eqComparator(source: String?, dataValue: Any?, modelValue: Any?, expectedValue: Any?): Boolean {
        return source?.let {
            when (it) {
                SOURCE_CLIENT -> dataValue == expectedValue
                SOURCE_SDK -> modelValue == expectedValue
                else -> false
            }
        } ?: false
    }

    fun substringComparator(source: String?, dataValue: Any?, modelValue: Any?, expectedValue: Any?): Boolean {
        return source?.let {
            when (it) {
                // The expected value is turned into text first, so an expected 5 matches data
                // "a5"; data that is not a String gives false.
                SOURCE_CLIENT -> (dataValue as? String)?.contains(expectedValue.toString()) ?: false
                SOURCE_SDK -> (modelValue as? String)?.contains(expectedValue.toString()) ?: false
                else -> false
            }
        } ?: false
    }

    fun hasElementComparator(source: String?, dataValue: Any?, modelValue: Any?, expectedValue: Any?): Boolean {
        return source?.let {
            when (it) {
                SOURCE_CLIENT -> (dataValue as? List<*>)?.contains(expectedValue) ?: false
                SOURCE_SDK -> (modelValue as? List<*>)?.contains(expectedValue) ?: false
                else -> false
            }
        } ?: false
    }
}
