package com.torlelor.asset.quantum.core.model.message

import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * ```
 *   "jobNumber": "0988904",
 *   "typeCodeDescription": "desc",
 *   "classCode": "class",
 *   "troubleCallIndicator": "troubleCallIndicator",
 *   "reasonDescription": "reason",
 *   "productLineOfBusiness": "X1"
 *   ```
 */
data class Job(
    var jobNumber: String? = null,
    var typeCodeDescription: String? = null,
    var classCode: String? = null,
    var troubleCallIndicator: String? = null,
    var reasonDescription: String? = null,
    var productLineOfBusiness: String? = null
) : BaseModel() {

    /**
     * Each absent key leaves its field null. A present value that is not a String throws
     * ClassCastException.
     */
    constructor(data: Map<String, Any?>) : this(
        jobNumber = data["msgFeatureJobNumber"] as String?,
        typeCodeDescription = data["msgFeatureJobTypeCodeDesc"] as String?,
        classCode = data["msgFeatureJobClass"] as String?,
        troubleCallIndicator = data["msgFeatureTroubleCall"] as String?,
        reasonDescription = data["msgFeatureJobReasonDesc"] as String?,
        productLineOfBusiness = data["msgFeatureLineOfBusiness"] as String?
    )

    /**
     * Determines if we need to populate the Job Class object
     *
     * @param data the Map<String, Any> object we will check to see if we should populate the object from
     * @return a Boolean that is true if any of the fields are available, otherwise false
     */
    companion object {
        // Values in the map are non-null, so a true result means the constructor sets at least one
        // field, unless a cast throws.
        fun shouldPopulate(data: Map<String, Any?>): Boolean {
            // The key list must stay in step with the constructor, or a Job could be built with
            // every field null, or skipped while data exists.
            return data.containsKey("msgFeatureJobNumber") || data.containsKey("msgFeatureJobTypeCodeDesc") ||
                data.containsKey("msgFeatureJobClass") || data.containsKey("msgFeatureTroubleCall") ||
                data.containsKey("msgFeatureJobReasonDesc") || data.containsKey("msgFeatureLineOfBusiness")
        }
    }
}
