/*
 * Visit holds a visit's data as nullable fields whose @SerializedName keys fix the JSON field
 * names Gson reads and writes. The map constructor fills only the device, connection,
 * application-details and user sections, each only when that type's shouldPopulate accepts the
 * map. visitIdObserver is @Transient, so both Gson and Java serialization leave it out, and
 * readResolve gives a Java-deserialized copy a new one.
 */
package com.torlelor.asset.quantum.core.model

import androidx.lifecycle.MutableLiveData
import com.torlelor.asset.quantum.core.model.visit.AccessibilitySetting
import com.torlelor.asset.quantum.core.model.visit.Account
import com.torlelor.asset.quantum.core.model.visit.Analytics
import com.torlelor.asset.quantum.core.model.visit.ApplicationDetails
import com.torlelor.asset.quantum.core.model.visit.Connection
import com.torlelor.asset.quantum.core.model.visit.Device
import com.torlelor.asset.quantum.core.model.visit.ExternalAnalytics
import com.torlelor.asset.quantum.core.model.visit.ExternalApps
import com.torlelor.asset.quantum.core.model.visit.Isp
import com.torlelor.asset.quantum.core.model.visit.KochavaSdk
import com.torlelor.asset.quantum.core.model.visit.Location
import com.torlelor.asset.quantum.core.model.visit.Login
import com.torlelor.asset.quantum.core.model.visit.Promotion
import com.torlelor.asset.quantum.core.model.visit.Technician
import com.torlelor.asset.quantum.core.model.visit.User
import com.torlelor.asset.quantum.core.model.visit.VideoZone
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. Gson
 * can use it, which keeps defaults such as firstLaunch = false and an empty permissionSettings for
 * keys absent from the JSON. As a data class, equals, hashCode and copy cover every parameter,
 * visitIdObserver included. copy is shallow, so a copy shares the same observer and mutable maps.
 */
data class Visit(
    @SerializedName("device")
    var device: Device? = null,

    @SerializedName("login")
    var login: Login? = null,

    @SerializedName("videoZone")
    var videoZone: VideoZone? = null,

    @SerializedName("connection")
    var connection: Connection? = null,

    @SerializedName("account")
    var account: Account? = null,

    @SerializedName("settings")
    var settings: MutableMap<String, String>? = null,

    @SerializedName("screenResolution")
    var screenResolution: String? = null,

    @SerializedName("visitId")
    var visitId: String? = null,

    @SerializedName("previousVisitId")
    var previousVisitId: String? = null,

    @SerializedName("visitStartTimestamp")
    var visitStartTimestamp: Long? = null,

    @SerializedName("visitStartupTimeMs")
    var visitStartupTimeMs: Long? = null,

    @SerializedName("applicationDetails")
    var applicationDetails: ApplicationDetails? = null,

    @SerializedName("mirroring")
    var mirroring: Boolean? = null,

    @SerializedName("experimentUuids")
    var experimentUuids: List<String>? = null,

    @SerializedName("variantUuids")
    var variantUuids: List<String>? = null,

    @SerializedName("externalApps")
    var externalApps: List<ExternalApps>? = null,

    @SerializedName("permissionSettings")
    var permissionSettings: MutableMap<String, String> = mutableMapOf(),

    @SerializedName("appSessionId")
    var appSessionId: String? = null,

    @SerializedName("inFocus")
    var inFocus: Boolean? = null,

    @SerializedName("chromecastEnabled")
    var chromecastEnabled: Boolean? = null,

    @SerializedName("analytics")
    var analytics: Analytics? = null,

    @SerializedName("firstLaunch")
    var firstLaunch: Boolean? = false,

    @SerializedName("promotion")
    var promotion: Promotion? = null,

    @SerializedName("isp")
    var isp: Isp? = null,

    @SerializedName("technician")
    var technician: Technician? = null,

    @SerializedName("appliedConfigs")
    var appliedConfigs: String? = null,

    @SerializedName("privateAppliedConfigs")
    var privateAppliedConfigs: String? = null,

    @SerializedName("additionalInformation")
    var additionalInformation: String? = null,

    @SerializedName("location")
    var location: Location? = null,

    @SerializedName("kochavaSdk")
    var kochavaSdk: KochavaSdk? = null,

    @SerializedName("externalAnalytics")
    var externalAnalytics: ExternalAnalytics? = null,

    @SerializedName("accessibility")
    var accessibilitySetting: List<AccessibilitySetting>? = null,

    @SerializedName("user")
    var user: User? = null,

    @Transient
    var visitIdObserver: MutableLiveData<String> = MutableLiveData()
) : BaseModel() {

    // String constants reachable as Visit.APPOINTMENT_NOTIFICATIONS_ENABLED or through the
    // SettingsKeys name; nothing in this class reads them.
    companion object SettingsKeys  {

        const val APPOINTMENT_NOTIFICATIONS_ENABLED = "appointmentNotificationsEnabled"
        const val BILLING_NOTIFICATION_ENABLED = "billingNotificationsEnabled"
        const val OUTAGE_NOTIFICATION_ENABLED = "outageNotificationsEnabled"
    }

    // Delegating to this() applies all primary-constructor defaults first, so login, account and
    // the other sections keep those defaults. Each section type gets the same raw map and decides
    // for itself, through shouldPopulate, whether the map carries its data. A section it rejects
    // stays null instead of being built empty.
    constructor(data : Map<String, Any?>) : this() {
        // The four checks are independent, so a map may fill any combination of the sections, from
        // none to all four.
        if(Device.shouldPopulate(data))
            this.device = Device(data)
        if(Connection.shouldPopulate(data))
            this.connection = Connection(data)
        if(ApplicationDetails.shouldPopulate(data))
            this.applicationDetails = ApplicationDetails(data)
        if(User.shouldPopulate(data))
            this.user = User(data)
    }

    // Java deserialization runs no constructor and skips transient fields, so give the copy its own observer.
    private fun readResolve(): Any {
        visitIdObserver = MutableLiveData()
        // Returning this keeps the deserialized instance itself rather than substituting a
        // different object.
        return this
    }

}
