/*
 * Holds up to three feature dimension strings read from the keys msgFeatureDim1 to msgFeatureDim3
 * of a flat message map.
 */
package com.torlelor.asset.quantum.core.model.message

import com.torlelor.asset.quantum.core.model.BaseModel
import com.google.gson.annotations.SerializedName

data class Dimensions(
	@SerializedName("featureDimension1") var featureDimensions1: String? = null,
	@SerializedName("featureDimension2") var featureDimensions2: String? = null,
	@SerializedName("featureDimension3") var featureDimensions3: String? = null
) : BaseModel() {
	
	/**
	 * An absent key yields null, and a non-String value throws ClassCastException.
	 */
	constructor(data: Map<String, Any?>) : this(
		data["msgFeatureDim1"] as String?,
		data["msgFeatureDim2"] as String?,
		data["msgFeatureDim3"] as String?
	)
	
	companion object {
		// Example: a map holding only msgFeatureDim2 returns true, and the built object has null
		// first and third fields.
		fun shouldPopulate(data: Map<String, Any?>): Boolean {
			return data.containsKey("msgFeatureDim1")
					|| data.containsKey("msgFeatureDim2")
					|| data.containsKey("msgFeatureDim3")
		}
	}
}
