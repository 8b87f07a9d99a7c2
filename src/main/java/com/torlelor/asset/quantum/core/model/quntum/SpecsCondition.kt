/*
 * Tests one field's value against a list of Equal and NotEqual matchers, where a marker string
 * means null.
 */
package com.torlelor.asset.quantum.core.model.quntum

data class SpecsCondition(
        val field: String,
        val values: List<ValueMatcher<Any?>>
) {

    sealed class ValueMatcher<T> {
        companion object {
            // Marker value meaning "matches null"
            private const val NULL_VALUE = "anullValue"
        }

        abstract fun match(value: T): Boolean

        class Equal(val value: Any?) : ValueMatcher<Any?>() {
            override fun match(value: Any?): Boolean {
                return if (this.value == NULL_VALUE) value == null
                else {
                    // Uses plain equals, so Int 1 and Long 1L do not match.
                    this.value == value
                }
            }

            override fun toString(): String {
                return "Equal $value"
            }
        }

        class NotEqual(val value: Any?) : ValueMatcher<Any?>() {
            override fun match(value: Any?): Boolean {
                return if (this.value == NULL_VALUE) value != null
                else {
                    this.value != value
                }
            }

            override fun toString(): String {
                return "NotEqual $value"
            }
        }

    }

    /**
     * Any passing Equal returns true at once, and any failing NotEqual returns false at once;
     * otherwise the first matcher's kind decides. Example: [NotEqual "a"] gives true for "b" and
     * false for "a"; [Equal 1, NotEqual 2] gives false for 3.
     */
    fun match(value: Any?): Boolean {
        for (matcher in values) {
            when (matcher) {
                is ValueMatcher.Equal -> {
                    if (matcher.match(value)) return true
                    else continue
                }
                is ValueMatcher.NotEqual -> {
                    if (matcher.match(value)) continue
                    else return false
                }
            }
        }

        // An empty values list throws NoSuchElementException here.
        return when (values.first()) {
            is ValueMatcher.Equal -> false
            else -> true
        }
    }
}
