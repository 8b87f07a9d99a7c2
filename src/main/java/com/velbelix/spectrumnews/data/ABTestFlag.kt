/*
 * Lists A/B test flags as AppFeature entries and groups them into tests for before and after
 * onboarding.
 */
package com.velbelix.spectrumnews.data

enum class ABTestFlag (
    override val key: String,
    override val title: String,
    override val explanation: String,
    override val defaultValue: Boolean = false,
    override val requiresRelaunch: Boolean = false,
): AppFeature {

    PLACEHOLDER(
        key = "key",
        title = "title",
        explanation = "explanation",
        requiresRelaunch = false,
    ),
    ;

    override fun prettyPrint(): String {
        return "A/B Test Flag: $explanation${if (requiresRelaunch) ". requires relaunching" else ""}"
    }

    fun defaultValue(): String {
        // Distinct from the Boolean property, this builds a JSON payload naming the experiment by
        // key and marking it as the default control.
        return "{\"experimentIsControl\": true, \"experimentName\": \"${key}\", \"isDefault\":true}"
    }

    companion object {

        val preOnboardingTests = listOf(PLACEHOLDER)
        val postOnboardingTests = listOf<ABTestFlag>()

    }
}
