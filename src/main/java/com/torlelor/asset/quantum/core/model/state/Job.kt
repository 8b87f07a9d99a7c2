/*
 * Holds the field-service job: number, type and class codes, trouble-call flag, reason and line of
 * business. It is built from the msgFeature-prefixed keys of a flat event map. merge then folds
 * later partial updates into the kept instance.
 */
package com.torlelor.asset.quantum.core.model.state

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * The field-service job the user works on.
 */
data class Job(
    @SerializedName("jobNumber")
    var jobNumber: String? = null,
    @SerializedName("typeCodeDescription")
    var typeCodeDescription: String? = null,
    @SerializedName("classCode")
    var classCode: String? = null,
    @SerializedName("troubleCallIndicator")
    var troubleCallIndicator: Boolean? = null,
    @SerializedName("reasonDescription")
    var reasonDescription: String? = null,
    @SerializedName("productLineOfBusiness")
    var productLineOfBusiness: String? = null
) : BaseModel() {
    /**
     * troubleCallIndicator must be a Boolean, so the string "true" fails the cast. The rest must
     * be strings or absent.
     */
    constructor(data: Map<String, Any?>) : this(
        jobNumber = data["msgFeatureJobNumber"] as String?,
        typeCodeDescription = data["msgFeatureJobTypeCodeDesc"] as String?,
        classCode = data["msgFeatureJobClass"] as String?,
        troubleCallIndicator = data["msgFeatureTroubleCall"] as Boolean?,
        reasonDescription = data["msgFeatureJobReasonDesc"] as String?,
        productLineOfBusiness = data["msgFeatureLineOfBusiness"] as String?
    )

    companion object {
        // True if any of the six msgFeature keys is present. This is the same set the map
        // constructor reads.
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("msgFeatureJobNumber", "msgFeatureJobTypeCodeDesc", "msgFeatureJobClass", "msgFeatureTroubleCall", "msgFeatureJobReasonDesc", "msgFeatureLineOfBusiness").any { data.containsKey(it) }
    }

    /**
     * Takes each non-null value of other.
     */
    fun merge(other: Job) {
        // A null value in other never clears a field here. With a current jobNumber of "A1" and
        // other.jobNumber null, "A1" stays, while other.classCode "X" overwrites the current class
        // code.
        other.jobNumber?.let { jobNumber = it }
        other.typeCodeDescription?.let { typeCodeDescription = it }
        other.classCode?.let { classCode = it }
        other.troubleCallIndicator?.let { troubleCallIndicator = it }
        other.reasonDescription?.let { reasonDescription = it }
        other.productLineOfBusiness?.let { productLineOfBusiness = it }
    }
}
