/*
 * Collects the ids of the content played: program, guide, series, connector, provider asset,
 * recording, platform series and query ids. It is built from the ctntId-prefixed keys of a flat
 * event map when shouldPopulate finds at least one of them.
 */
package com.torlelor.asset.quantum.core.model.state.content

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * Identifiers of the content played.
 */
data class Identifiers(
    @SerializedName("tmsProgramId")
    var tmsProgramId: String? = null,
    @SerializedName("tmsGuideId")
    var tmsGuideId: String? = null,
    @SerializedName("tmsSeriesId")
    var tmsSeriesId: String? = null,
    @SerializedName("tmsSeriesConnectorId")
    var tmsSeriesConnectorId: String? = null,
    @SerializedName("providerAssetId")
    var providerAssetId: String? = null,
    @SerializedName("dvrRecordingId")
    var dvrRecordingId: String? = null,
    @SerializedName("platformSeriesId")
    var platformSeriesId: String? = null,
    @SerializedName("queryId")
    var queryId: String? = null
) : BaseModel() {
    /**
     * Each field reads the ctntId key with the same suffix. Every value must be a String or
     * absent, so a numeric id such as 12345 fails the cast rather than being converted.
     */
    constructor(data: Map<String, Any?>) : this(
        tmsProgramId = data["ctntIdTmsProgramId"] as String?,
        tmsGuideId = data["ctntIdTmsGuideId"] as String?,
        tmsSeriesId = data["ctntIdTmsSeriesId"] as String?,
        tmsSeriesConnectorId = data["ctntIdTmsSeriesConnectorId"] as String?,
        providerAssetId = data["ctntIdProviderAssetId"] as String?,
        dvrRecordingId = data["ctntIdDvrRecordingId"] as String?,
        platformSeriesId = data["ctntIdPlatformSeriesId"] as String?,
        queryId = data["ctntIdQueryId"] as String?
    )

    companion object {
        // Presence alone decides. A map with only ctntIdQueryId mapped to null returns true, and
        // Content then keeps an Identifiers with every field null.
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("ctntIdTmsProgramId", "ctntIdTmsGuideId", "ctntIdTmsSeriesId", "ctntIdTmsSeriesConnectorId", "ctntIdProviderAssetId", "ctntIdDvrRecordingId", "ctntIdPlatformSeriesId", "ctntIdQueryId").any { data.containsKey(it) }
    }
}
