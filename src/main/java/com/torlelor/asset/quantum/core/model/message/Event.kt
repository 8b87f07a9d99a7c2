/*
 * Holds four event descriptors copied from the keys of a flat map that have the same names, and
 * serializes them under those names too.
 */
package com.torlelor.asset.quantum.core.model.message

import com.torlelor.asset.quantum.core.model.BaseModel
import com.google.gson.annotations.SerializedName

data class Event(
	@SerializedName("eventCaseDetails") var eventCaseDetails: String? = null,
	@SerializedName("eventGroup") var eventGroup: String? = null,
	@SerializedName("eventLabel") var eventLabel: String? = null,
	@SerializedName("eventSubGroup") var eventSubGroup: String? = null
) : BaseModel() {

	/**
	 * Keys map one to one, so {eventGroup=A} gives eventGroup A and null for the other three
	 * fields.
	 */
	constructor(data: Map<String, Any?>) : this(
		data["eventCaseDetails"] as String?,
		data["eventGroup"] as String?,
		data["eventLabel"] as String?,
		data["eventSubGroup"] as String?
	)
	
	companion object {
		// An empty map returns false, which tells callers to leave the Event null.
		fun shouldPopulate(data: Map<String, Any?>): Boolean {
			return data.containsKey("eventCaseDetails")
					|| data.containsKey("eventGroup")
					|| data.containsKey("eventLabel")
					|| data.containsKey("eventSubGroup")
		}
	}
}
