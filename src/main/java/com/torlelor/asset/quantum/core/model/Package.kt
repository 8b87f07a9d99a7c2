/*
 * Gson-mapped unit pairing a Message and State with optional application, operation and custom
 * parts, and inheriting deepCopy from BaseModel.
 */
package com.torlelor.asset.quantum.core.model

import com.torlelor.asset.quantum.core.model.message.Application
import com.torlelor.asset.quantum.core.model.message.Custom
import com.torlelor.asset.quantum.core.model.message.Message
import com.torlelor.asset.quantum.core.model.message.Operation
import com.google.gson.annotations.SerializedName

/**
 * deepCopy gives a copy independent of the original, unlike data-class copy(), which shares
 * property objects. It works only if every property's runtime type is Serializable.
 */
data class Package(@SerializedName("message") var message: Message,
                   @SerializedName("state") var state: State,
                   @SerializedName("application") var application: Application? = null,
                   @SerializedName("operation") var operation: Operation? = null,
                   @SerializedName("custom") var custom: Custom? = null) : BaseModel()
