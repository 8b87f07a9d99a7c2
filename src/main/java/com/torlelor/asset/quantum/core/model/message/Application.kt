/*
 * Groups an optional Api part and an optional Error part of a message, both read from one flat
 * key-value map and serialized under Gson names.
 */
package com.torlelor.asset.quantum.core.model.message

import com.torlelor.asset.quantum.core.model.BaseModel
import com.torlelor.asset.quantum.core.model.message.application.Api
import com.torlelor.asset.quantum.core.model.message.application.Error
import com.google.gson.annotations.SerializedName

data class Application(
	@SerializedName("api") var api: Api? = null,
	@SerializedName("error") var error: Error? = null
) : BaseModel() {
	
	/**
	 * Each part is built only when its own check finds keys for it, so a missing part stays null.
	 */
	constructor(data: Map<String, Any?>) : this(
		if (Api.shouldPopulate(data)) Api(data) else null,
		if (Error.shouldPopulate(data)) Error(data) else null
	)
	
	companion object {
		// Returns true when either part would be built.
		fun shouldPopulate(data: Map<String, Any?>): Boolean {
			return Api.shouldPopulate(data) || Error.shouldPopulate(data)
		}
	}
}
