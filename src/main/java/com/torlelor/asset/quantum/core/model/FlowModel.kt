package com.torlelor.asset.quantum.core.model

import com.torlelor.asset.quantum.core.model.message.Dimensions
import com.torlelor.asset.quantum.core.model.message.Job

/**
 * The feature flow in progress: its values are copied onto each message of the flow.
 */
class FlowModel {
    var name: String? = null
    var type: String? = null
    var context: String? = null
    var transactionId: String? = null
    var accountNumber: String? = null
    var workOrderNumber: String? = null
    var stepName: String? = null
    var currentStep: Int? = null
    var totalSteps: Int? = null
    var completedSteps: MutableList<String>? = null
    var featureSelections: MutableList<String>? = null
    var job: Job? = null
    var ignoreContext: Boolean? = null
    var onSiteCampaignId: String? = null
    var currentLineup: List<String>? = null
    var dimensions: Dimensions? = null
    var preferenceCategory: String? = null
    var preferenceSelections: List<String>? = null

    /**
     * Data of the last feature, sent again when a page view has to be recovered.
     */
    val previousFeatureData: MutableMap<String, Any?> = mutableMapOf()

    /**
     * A flow is in progress once it has a name or context, or when the event asks to persist it.
     */
    fun isFlowInProgress(persistFeature: Boolean?): Boolean =
        persistFeature == true || name != null || context != null

    /**
     * Ends the flow; its name, type and context are kept as the previous feature data.
     */
    fun reset() {
        previousFeatureData.clear()
        name?.let { previousFeatureData["msgFeatureName"] = it }
        type?.let { previousFeatureData["msgFeatureType"] = it }
        context?.let { previousFeatureData["msgContext"] = it }
        name = null
        type = null
        context = null
        transactionId = null
        accountNumber = null
        workOrderNumber = null
        stepName = null
        currentStep = null
        totalSteps = null
        completedSteps = null
        featureSelections = null
        job = null
        ignoreContext = null
        onSiteCampaignId = null
        currentLineup = null
        dimensions = null
        preferenceCategory = null
        preferenceSelections = null
    }
}
