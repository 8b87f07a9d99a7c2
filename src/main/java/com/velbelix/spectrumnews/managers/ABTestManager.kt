package com.velbelix.spectrumnews.managers

import android.content.Context
import com.adobe.marketing.mobile.Target
import com.adobe.marketing.mobile.target.TargetRequest
import com.google.gson.Gson
import com.velbelix.spectrumnews.data.ABTestFlag
import com.velbelix.spectrumnews.data.Experiment
import timber.log.Timber

/**
 * Manages A/B testing experiments using Adobe Target.
 *
 * This object provides functionality to:
 * - Configure and retrieve A/B test experiments from Adobe Target
 * - Track which experiments are active for analytics
 * - Determine which variation flags are enabled/disabled for each experiment
 * - Persist experiment assignments
 *
 * @see ABTestFlag for available experiment flags
 * @see Experiment for experiment data structure
 */
object ABTestManager {
    private val gson = Gson()
    private lateinit var abTestEnabledMap: HashMap<ABTestFlag, Boolean>

    var targetId: String = ""
        private set

    /**
     * Checks if a specific A/B test flag/variation is enabled on this device.
     *
     * Returns true only if the stored assignment for the flag is the test variation.
     *
     * @param abTestFlag The A/B test flag to check
     * @param context Application context for accessing shared preferences
     * @return true if the test flag is enabled, false otherwise
     */
    fun isABTestFlagEnabled(abTestFlag: ABTestFlag, context: Context): Boolean {
        lazyInitMap(context)

        // A flag with no stored assignment maps to null, which counts as disabled.
        return abTestEnabledMap[abTestFlag] == true
    }

    /**
     * Returns a formatted string of all A/B test flags and their variations for analytics tracking.
     *
     * Format: "flagKey-variation|flagKey-variation|..."
     * Variation is either "control" or "alternate"
     * Returns "none" if no experiment assignments are stored.
     *
     * @param context Application context for accessing shared preferences
     * @return Formatted string of active experiments
     */
    fun activeRunningTestNamesForAnalytics(context: Context): String {
        lazyInitMap(context)

        // "none" is returned only when no flag has any stored assignment.
        return if (abTestEnabledMap.isEmpty()) {
            "none"
        } else {
            val iterator = ABTestFlag.entries.iterator()

            buildString {
                while (iterator.hasNext()) {
                    val abTestFlag = iterator.next()
                    // Every flag is listed, even one with no stored assignment; such a flag reads
                    // as not enabled and is reported as "control". With flags a and b and only a
                    // stored as enabled, the result is "a-alternate|b-control".
                    val experimentVariant = if (isABTestFlagEnabled(abTestFlag, context)) {
                        "alternate"
                    } else {
                        "control"
                    }
                    append("${abTestFlag.key}-$experimentVariant")

                    // Only append "|" if there are more elements
                    if (iterator.hasNext()) {
                        append("|")
                    }
                }
            }
        }
    }

    /**
     * Asks Adobe Target for the experiments that start once onboarding is done.
     */
    fun configurePostOnboardingExperiments(context: Context) =
        configureExperiments(ABTestFlag.postOnboardingTests, context)

    /**
     * Configures A/B test experiments by retrieving them from Adobe Target.
     *
     * For each ABTestFlag, creates a TargetRequest that retrieves the experiment
     * configuration from Adobe Target, parses it and persists
     * the experiment assignment.
     *
     * @param abTestFlags List of A/B test flags to configure
     * @param context Application context for accessing shared preferences
     */
    private fun configureExperiments(abTestFlags: List<ABTestFlag>, context: Context) {
        configureTargetId()

        val targetRequests = abTestFlags.map { targetFlag ->
            TargetRequest(targetFlag.key, null, targetFlag.defaultValue()) { content ->
                Timber.d("Adobe Target Experiment: $content")

                // Parse the experiment data from JSON
                val experiment = gson.fromJson(content, Experiment::class.java)

                processExperiment(experiment, context)
            }
        }

        // Content arrives later through each request's callback, so assignments are persisted
        // after this call returns.
        Target.retrieveLocationContent(targetRequests, null)
    }

    /**
     * Processes an experiment from Adobe Target.
     *
     * If the experiment has already been assigned, skips processing.
     * Otherwise, persists the assignment and updates the in-memory map.
     *
     * @param experiment The experiment data from Adobe Target
     * @param context Application context for accessing shared preferences
     */
    private fun processExperiment(experiment: Experiment, context: Context) {
        // Check if experiment has already been assigned
        val alreadyAssigned = SharedPreferenceManager.abTestingExperimentEnabled(experiment.name, context)

        // The first stored assignment wins: later Target responses for the same experiment are
        // ignored, so a device keeps its variant across launches.
        if (null != alreadyAssigned) {
            // Experiment already exists - do not update it
            return
        }
        // Persist the experiment assignment
        SharedPreferenceManager.setABTestingExperimentEnabled(
            experiment.name,
            !experiment.isControl,
            context
        )
        // Update the in-memory map
        reInitMap(context)
    }

    /**
     * Retrieves and stores the Adobe Target ID (TNT ID) for the current user.
     */
    private fun configureTargetId() {
        // The ID is set asynchronously; targetId stays empty until Target answers.
        Target.getTntId { id -> this.targetId = id!! }
    }

    /**
     * Lazily initializes the A/B test map if not already initialized.
     *
     * @param context Application context for accessing shared preferences
     */
    private fun lazyInitMap(context: Context) {
        // The map is loaded once; later changes reach it only through reInitMap.
        if (!::abTestEnabledMap.isInitialized) {
            reInitMap(context)
        }
    }

    /**
     * Reloads the A/B test map from shared preferences.
     *
     * Populates the map with each ABTestFlag that has a stored
     * assignment in SharedPreferenceManager, mapped to its enabled status.
     *
     * @param context Application context for accessing shared preferences
     */
    private fun reInitMap(context: Context) {
        val map = hashMapOf<ABTestFlag, Boolean>()

        // Assignments are looked up by flag key, while processExperiment stores them under the
        // experiment name, so a stored assignment appears here only when that name equals a flag
        // key.
        ABTestFlag.entries.forEach { abTestFlag ->
            val enabled = SharedPreferenceManager.abTestingExperimentEnabled(abTestFlag.key, context)

            if (null != enabled) {
                map[abTestFlag] = enabled
            }
        }

        // The whole map is replaced rather than mutated, so readers see either the old or the new
        // map.
        abTestEnabledMap = map
    }
}
