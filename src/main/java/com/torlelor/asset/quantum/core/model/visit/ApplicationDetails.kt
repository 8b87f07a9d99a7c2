/*
 * Describes the app for a visit. The map constructor fills eleven of its fields from an event data
 * map, while environment, venonaVersion, appBackgroundedTimestamp, campaign, referrerApp and
 * settings are left to be set through their vars. shouldPopulate checks the same eleven keys, so
 * it reports only on the map-fed part.
 */
package com.torlelor.asset.quantum.core.model.visit

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel
import com.torlelor.asset.quantum.core.model.visit.applicationdetails.Campaign
import com.torlelor.asset.quantum.core.model.visit.applicationdetails.ReferrerApp
import com.torlelor.asset.quantum.core.model.visit.applicationdetails.Settings

/**
 * The app: name, type, version, environment, referrer and app mode.
 */
data class ApplicationDetails(
    @SerializedName("applicationName")
    var applicationName: String? = null,
    @SerializedName("applicationType")
    var applicationType: String? = null,
    @SerializedName("appVersion")
    var appVersion: String? = null,
    @SerializedName("environment")
    var environment: Map<String, Any?>? = null,
    @SerializedName("drmEnabled")
    var drmEnabled: Boolean? = null,
    @SerializedName("venonaVersion")
    var venonaVersion: String? = null,
    @SerializedName("venonaRequirementsVersion")
    var venonaRequirementsVersion: String? = null,
    @SerializedName("technologyType")
    var technologyType: String? = null,
    @SerializedName("appBackgroundedTimestamp")
    var appBackgroundedTimestamp: Long? = null,
    @SerializedName("sleepTimer")
    var sleepTimer: Int? = null,
    @SerializedName("referrerLink")
    var referrerLink: String? = null,
    @SerializedName("referrerLocation")
    var referrerLocation: String? = null,
    @SerializedName("campaign")
    var campaign: Campaign? = null,
    @SerializedName("referrerApp")
    var referrerApp: ReferrerApp? = null,
    @SerializedName("settings")
    var settings: Settings? = null,
    @SerializedName("appMode")
    var appMode: String? = null,
    @SerializedName("appModeExpanded")
    var appModeExpanded: List<String>? = null
) : BaseModel() {
    /**
     * Several fields come from shortened keys, such as applicationName from appName and
     * technologyType from techType. sleepTimer takes any Number truncated to Int. appModeExpanded
     * is an unchecked cast: any List passes here whatever its elements, and a wrong element type
     * only fails when an element is later read as a String.
     */
    constructor(data: Map<String, Any?>) : this(
        applicationName = data["appName"] as String?,
        applicationType = data["appType"] as String?,
        appVersion = data["appVersion"] as String?,
        drmEnabled = data["drmEnabled"] as Boolean?,
        venonaRequirementsVersion = data["appVenonaReqsVersion"] as String?,
        technologyType = data["techType"] as String?,
        sleepTimer = (data["sleepTimer"] as Number?)?.toInt(),
        referrerLink = data["appRefLink"] as String?,
        referrerLocation = data["appRefLocation"] as String?,
        appMode = data["appMode"] as String?,
        appModeExpanded = data["appModeExpanded"] as List<String>?
    )

    companion object {
        // True if any of the eleven map-fed keys is present, even with a null value.
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("appName", "appType", "appVersion", "drmEnabled", "appVenonaReqsVersion", "techType", "sleepTimer", "appRefLink", "appRefLocation", "appMode", "appModeExpanded").any { data.containsKey(it) }
    }
}
