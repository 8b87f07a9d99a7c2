/*
 * Holds the identifiers of the content in a view, filled either from an event data map or by
 * copying the content-state Identifiers of the same name from another package. The map constructor
 * and shouldPopulate use the same seven keys, with queryId taken from viewIdQueryId.
 */
package com.torlelor.asset.quantum.core.model.state.view.content

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * Identifiers of the content shown in the view.
 */
data class Identifiers(
    @SerializedName("tmsProgramId")
    var tmsProgramId: String? = null,
    @SerializedName("tmsSeriesId")
    var tmsSeriesId: String? = null,
    @SerializedName("tmsSeriesConnectorId")
    var tmsSeriesConnectorId: String? = null,
    @SerializedName("tmsGuideId")
    var tmsGuideId: String? = null,
    @SerializedName("providerAssetId")
    var providerAssetId: String? = null,
    @SerializedName("dvrRecordingId")
    var dvrRecordingId: String? = null,
    @SerializedName("queryId")
    var queryId: String? = null
) : BaseModel() {
    /**
     * Every key is read as String? with a direct cast, so a missing or null key yields null and
     * any other type throws ClassCastException. Only queryId is read from a key that differs from
     * its field name.
     */
    constructor(data: Map<String, Any?>) : this(
        tmsProgramId = data["tmsProgramId"] as String?,
        tmsSeriesId = data["tmsSeriesId"] as String?,
        tmsSeriesConnectorId = data["tmsSeriesConnectorId"] as String?,
        tmsGuideId = data["tmsGuideId"] as String?,
        providerAssetId = data["providerAssetId"] as String?,
        dvrRecordingId = data["dvrRecordingId"] as String?,
        queryId = data["viewIdQueryId"] as String?
    )

    companion object {
        // True if any of the seven keys exists in the map, whatever its value.
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("tmsProgramId", "tmsSeriesId", "tmsSeriesConnectorId", "tmsGuideId", "providerAssetId", "dvrRecordingId", "viewIdQueryId").any { data.containsKey(it) }
    }

    /**
     * Copies each field one to one from the content-state Identifiers, so the view carries the
     * content identifiers without a map lookup.
     */
    constructor(identifiers: com.torlelor.asset.quantum.core.model.state.content.Identifiers) : this(
        tmsProgramId = identifiers.tmsProgramId,
        tmsSeriesId = identifiers.tmsSeriesId,
        tmsSeriesConnectorId = identifiers.tmsSeriesConnectorId,
        tmsGuideId = identifiers.tmsGuideId,
        providerAssetId = identifiers.providerAssetId,
        dvrRecordingId = identifiers.dvrRecordingId,
        queryId = identifiers.queryId
    )
}
