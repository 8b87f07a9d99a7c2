/*
 * Holds the feedback prompt settings and a count per trigger, keyed by the trigger's raw value; a
 * missing trigger counts as 0.
 */
package com.velbelix.spectrumnews.managers

data class FeedbackMetrics(
    val disabled: Boolean,
    val thresholdPositive: Int,
    val thresholdNegative: Int,
    val jotFormUrl: String,
    val scoreResetVersion: String,
    val values: Map<String, Int>,
) {
    fun value(trigger: ExperienceTrigger) = values[trigger.rawValue] ?: 0
}
