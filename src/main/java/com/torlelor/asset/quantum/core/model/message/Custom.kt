/*
 * Reads custom-event fields from a flat map whose keys carry a custom prefix, and stores them
 * under shorter serialized names. The nested source code info is built from the same map.
 */
package com.torlelor.asset.quantum.core.model.message

import com.torlelor.asset.quantum.core.model.BaseModel
import com.torlelor.asset.quantum.core.model.message.customevents.SourceCodeInfo
import com.google.gson.annotations.SerializedName

data class Custom(
	@SerializedName("name") var name: String? = null,
	@SerializedName("domain") var domain: String? = null,
	@SerializedName("level") var level: String? = null,
	@SerializedName("sourceCodeInfo") var sourceCodeInfo: SourceCodeInfo? = null,
	@SerializedName("message") var message: Map<String, Any>? = null,
) : BaseModel() {
	
	/**
	 * A value of another type under these keys throws ClassCastException at the cast, while the
	 * key and value types inside customMessage are not checked here.
	 */
	@Suppress("UNCHECKED_CAST")
	constructor(data: Map<String, Any?>) : this(
		data["customName"] as String?,
		data["customDomain"] as String?,
		data["customLevel"] as String?,
		if (SourceCodeInfo.shouldPopulate(data)) SourceCodeInfo(data) else null,
		data["customMessage"] as Map<String, Any>?
	)
	
	companion object {
		// Uses containsKey, so a key mapped to null still counts and returns true.
		fun shouldPopulate(data: Map<String, Any?>): Boolean {
			return data.containsKey("customName")
					|| data.containsKey("customDomain")
					|| data.containsKey("customLevel")
					|| SourceCodeInfo.shouldPopulate(data)
					|| data.containsKey("customMessage")
		}
	}
}
