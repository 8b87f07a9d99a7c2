package com.weather.mapsdk.models.auth

import com.google.gson.annotations.SerializedName

/**
 * The provisioning reply: the features the key is provisioned for and the service it belongs to.
 */
data class AuthResponse(
    @SerializedName("features")
    var features: ArrayList<Features> = arrayListOf(),

    @SerializedName("serviceId")
    var serviceId: Long? = null,

    @SerializedName("serviceName")
    var serviceName: String? = null
)

/**
 * One provisioned feature with its settings.
 */
data class Features(
    @SerializedName("settings")
    var settings: ArrayList<Settings> = arrayListOf()
)

/**
 * The reply of a refused provisioning request.
 */
data class ErrorResponse(
    @SerializedName("error")
    var error: String? = null
)
