package com.torlelor.asset.quantum.core.model.message

import com.torlelor.asset.quantum.core.model.BaseModel
import com.torlelor.asset.quantum.core.utils.asListOf
import com.google.gson.annotations.SerializedName

/**
 * The Feature class that will represent and keep track of the step we are on, the current working feature and job information
 *
 * ```
 *   "featureName": "channel-change",
 *   "featureType": "workorder",
 *   "featureStepChanged": false,
 *   "currentStep": 0,
 *   "featureStepName": "zap-to-end-channel",
 *   "numberOfSteps": 4,
 *   "completedSteps": [ "start-feature", "shop-for-program" ]
 * ```
 */
data class Feature(

    @field:SerializedName("featureName")
    var featureName: String? = null,

    @field:SerializedName("featureType")
    var featureType: String? = null,

    @field:SerializedName("currentStep")
    var currentStep: Int? = null,

    @field:SerializedName("featureStepName")
    var featureStepName: String? = null,

    @field:SerializedName("numberOfSteps")
    var numberOfSteps: Int? = null,

    @field:SerializedName("completedSteps")
    var completedSteps: List<String>? = null,

    @field:SerializedName("transactionId")
    var transactionId: String? = null,

    @field:SerializedName("featureStepChanged")
    var featureStepChanged: Boolean? = null,

    @field:SerializedName("accountNumber")
    var accountNumber: String? = null,

    @field:SerializedName("workOrderNumber")
    var workOrderNumber: String? = null,

    @field:SerializedName("featureSelections")
    var featureSelections: MutableList<String>? = null,

    @field:SerializedName("job")
    var job: Job? = null,

    @field:SerializedName("ignoreContext")
    var ignoreContext: Boolean? = null,

    @field:SerializedName("onSiteCampaignId")
    var onSiteCampaignId: String? = null,

    @field:SerializedName("currentLineup")
    var currentLineup: List<String>? = null,

    @field:SerializedName("dimensions")
    var dimensions: Dimensions? = null
) : BaseModel() {

    /**
     * Takes the Map<String, Any> and parses out the Feature fields
     *
     * @param data a Map<String, Any> that should contain the Feature fields found in the Base Model
     */
    constructor(data: Map<String, Any?>) : this(
        featureName = data["msgFeatureName"] as String?,
        featureType = data["msgFeatureType"] as String?,
        currentStep = data["msgFeatureCurrStep"] as Int?,
        featureStepName = data["msgFeatureStepName"] as String?,
        numberOfSteps = data["msgFeatureNbrOfSteps"] as Int?,
        completedSteps = null,
        transactionId = data["msgFeatureTransactionId"] as String?,
        featureStepChanged = null,
        accountNumber = data["featureAccountNumber"] as String?,
        workOrderNumber = data["msgFeatureWorkOrderNumber"] as String?,
        featureSelections = null,
        job = if (Job.shouldPopulate(data)) Job(data) else null,
        ignoreContext = data["ignoreContext"] as Boolean?,
        onSiteCampaignId = data["msgFeatureCampaignId"] as String?,
        currentLineup = data["featureCurrentLineup"]?.asListOf<String>(),
        dimensions = if (Dimensions.shouldPopulate(data)) Dimensions(data) else null
    )

    /**
     * Determines if we need to populate the Feature Class object
     *
     * @param data the Map<String, Any> object we will check to see if we should populate the object from
     * @return a Boolean that is true if any of the fields are available, otherwise false
     */
    companion object {
        // Only key presence is checked, not value type. A map holding a key with a value of the
        // wrong type, such as a Long under msgFeatureCurrStep, returns true here, and the
        // constructor's cast then throws ClassCastException. A map with none of these keys returns
        // false, so no empty Feature is built.
        fun shouldPopulate(data: Map<String, Any?>): Boolean {
            // The keys listed here mirror those the map constructor reads, plus
            // Dimensions.shouldPopulate, so a map with only dimension keys still yields a Feature.
            // Job.shouldPopulate is checked too, so a map holding only Job keys returns true. completedSteps,
            // featureStepChanged and featureSelections have no map key and stay null on that path.
            return (
                data.containsKey("msgFeatureName") ||
                    data.containsKey("msgFeatureType") ||
                    data.containsKey("msgFeatureCurrStep") ||
                    data.containsKey("msgFeatureStepName") ||
                    data.containsKey("msgFeatureNbrOfSteps") ||
                    data.containsKey("msgFeatureTransactionId") ||
                    data.containsKey("featureAccountNumber") ||
                    data.containsKey("msgFeatureWorkOrderNumber") ||
                    data.containsKey("ignoreContext") ||
                    data.containsKey("msgFeatureCampaignId") ||
                    data.containsKey("featureCurrentLineup") ||
                    Job.shouldPopulate(data) ||
                    Dimensions.shouldPopulate(data)
                )
        }
    }
}
