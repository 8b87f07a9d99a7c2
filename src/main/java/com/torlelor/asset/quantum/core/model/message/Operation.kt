/*
 * Models one operation inside a message, in two forms: a Gson-mapped data class whose JSON names
 * match its property names, and a secondary constructor that reads the same values from a flat map
 * under different keys. Nested parts (user entry, billing, device, outage, equipment) are built by
 * their own map constructors, each only when its own shouldPopulate check passes. The companion
 * shouldPopulate tells a caller whether the flat map holds anything this class reads, so the
 * caller can check it before building an Operation from that map.
 */
package com.torlelor.asset.quantum.core.model.message

import com.torlelor.asset.quantum.core.model.message.operation.Billing
import com.torlelor.asset.quantum.core.model.message.operation.Device
import com.torlelor.asset.quantum.core.model.message.operation.Equipment
import com.torlelor.asset.quantum.core.model.message.operation.Outage
import com.torlelor.asset.quantum.core.model.message.operation.UserEntry
import com.torlelor.asset.quantum.core.utils.asListOf
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a missing JSON field or map key leaves it
 * null. In the map constructor, a key that is present with a value of the wrong type makes its
 * cast throw ClassCastException. Because of type erasure, the Map casts check only that the value
 * is a Map, not its entry types. Flat keys mostly carry an "op" prefix, but additionalInformation
 * reads "linkAdditionalInfo" and intValue reads "operationIntValue".
 */
data class Operation(
    @SerializedName("operationType") var operationType: String? = null,
    @SerializedName("userEntry") var userEntry: UserEntry? = null,
    @SerializedName("toggleState") var toggleState: Boolean? = null,
    @SerializedName("success") var success: Boolean? = null,
    @SerializedName("dvrOperation") var dvrOperation: String? = null,
    @SerializedName("switchScreenDirection") var switchScreenDirection: String? = null,
    @SerializedName("switchScreenId") var switchScreenId: String? = null,
    @SerializedName("addOnsSelected") var addOnsSelected: Map<String, String>? = null,
    @SerializedName("recordingOptions") var recordingOptions: Map<String, String>? = null,
    @SerializedName("userPreferenceCategory") var userPreferenceCategory: String? = null,
    @SerializedName("userPreferencesSelections") var userPreferencesSelections: List<String>? = null,
    @SerializedName("reminderOptions") var reminderOptions: Map<String, String>? = null,
    @SerializedName("additionalInformation") var additionalInformation: String? = null,
    @SerializedName("billing") var billing: Billing? = null,
    @SerializedName("intValue") var intValue: Int? = null,
    @SerializedName("device") var device: Device? = null,
    @SerializedName("outage") var outage: Outage? = null,
    @SerializedName("nielsenLoadData") var nielsenLoadData: String? = null,
    @SerializedName("equipment") var equipment: Equipment? = null
) {
    /**
     * Builds an operation from a flat data map, reading each property by its key
     * and populating nested objects only when their keys are present.
     */
    constructor(data: Map<String, *>) : this(
        operationType = data["opType"] as String?,
        userEntry = if (UserEntry.shouldPopulate(data)) UserEntry(data) else null,
        toggleState = data["opToggleState"] as Boolean?,
        success = data["opSuccess"] as Boolean?,
        dvrOperation = data["opDvrOperation"] as String?,
        switchScreenDirection = data["opSwitchScreenDirection"] as String?,
        switchScreenId = data["opSwitchScreenId"] as String?,
        addOnsSelected = data["opAddOnsSelected"] as Map<String, String>?,
        recordingOptions = data["opRecOptions"] as Map<String, String>?,
        userPreferenceCategory = data["opUserPrefCat"] as String?,
        userPreferencesSelections = data["opUserPrefsSelections"]?.asListOf(),
        reminderOptions = data["opReminderOptions"] as Map<String, String>?,
        additionalInformation = data["linkAdditionalInfo"] as String?,
        billing = if (Billing.shouldPopulate(data)) Billing(data) else null,
        intValue = data["operationIntValue"] as Int?,
        device = if (Device.shouldPopulate(data)) Device(data) else null,
        outage = if (Outage.shouldPopulate(data)) Outage(data) else null,
        nielsenLoadData = data["nielsenLoadData"] as String?,
        equipment = if (Equipment.shouldPopulate(data)) Equipment(data) else null
    )

    companion object {
        // Returns true if any key the map constructor reads is present, including through the
        // nested shouldPopulate checks. It uses containsKey, so a key mapped to null still counts:
        // {"opSuccess": null} returns true and builds an Operation whose fields are all null. This
        // key list must stay in step with the constructor whenever a property is added.
        fun shouldPopulate(data: Map<String, *>) =
            data.containsKey("opType") || data.containsKey("opToggleState") || data.containsKey("opSuccess") ||
                    data.containsKey("opDvrOperation") || data.containsKey("opSwitchScreenDirection") ||
                    data.containsKey("opSwitchScreenId") || data.containsKey("opAddOnsSelected") ||
                    data.containsKey("opRecOptions") || data.containsKey("opUserPrefCat") ||
                    data.containsKey("opUserPrefsSelections") || data.containsKey("opReminderOptions") ||
                    data.containsKey("linkAdditionalInfo") || UserEntry.shouldPopulate(data) || Billing.shouldPopulate(data) ||
                    data.containsKey("operationIntValue") || Device.shouldPopulate(data) || Outage.shouldPopulate(data) ||
                    data.containsKey("nielsenLoadData") || Equipment.shouldPopulate(data)

    }
}
