/*
 * Describes one impression shown to the user: its ids, campaign, location, size, type, scope and
 * interaction. The map constructor reads the impression-prefixed keys of a flat event map.
 * shouldPopulate decides beforehand whether any of those keys exists, so an Impression is only
 * built when the event carries impression data.
 */
package com.torlelor.asset.quantum.core.model.state

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * An impression: something shown to the user, such as a promotion or ad.
 */
data class Impression(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("campaignId")
    var campaignId: String? = null,
    @SerializedName("location")
    var location: String? = null,
    @SerializedName("tmsProgramId")
    var tmsProgramId: String? = null,
    @SerializedName("tmsSeriesId")
    var tmsSeriesId: String? = null,
    @SerializedName("width")
    var width: Int? = null,
    @SerializedName("height")
    var height: Int? = null,
    @SerializedName("impressionType")
    var impressionType: String? = null,
    @SerializedName("locationTmsGuideId")
    var locationTmsGuideId: String? = null,
    @SerializedName("adId")
    var adId: String? = null,
    @SerializedName("scope")
    var scope: String? = null,
    @SerializedName("contentTitle")
    var contentTitle: String? = null,
    @SerializedName("scopeId")
    var scopeId: String? = null,
    @SerializedName("subScopeId")
    var subScopeId: String? = null,
    @SerializedName("interaction")
    var interaction: String? = null,
    @SerializedName("viewedTime")
    var viewedTime: Int? = null
) : BaseModel() {
    /**
     * Some field names differ from their keys: tmsProgramId reads impressionProgramId and
     * tmsSeriesId reads impressionSeriesId. width and height accept any Number and are narrowed
     * with toInt, so 320.0 becomes 320. Every other value must be a String or absent, or the cast
     * throws. Fields this constructor does not assign keep their null default.
     */
    constructor(data: Map<String, Any?>) : this(
        id = data["impressionId"] as String?,
        campaignId = data["impressionCampaignId"] as String?,
        location = data["impressionLocation"] as String?,
        tmsProgramId = data["impressionProgramId"] as String?,
        tmsSeriesId = data["impressionSeriesId"] as String?,
        width = (data["impressionWidth"] as Number?)?.toInt(),
        height = (data["impressionHeight"] as Number?)?.toInt(),
        impressionType = data["impressionType"] as String?,
        locationTmsGuideId = data["impressionLocationTmsGuideId"] as String?,
        adId = data["impressionAdId"] as String?,
        scope = data["impressionScope"] as String?,
        contentTitle = data["impressionContentTitle"] as String?,
        scopeId = data["impressionScopeId"] as String?,
        subScopeId = data["impressionSubScopeId"] as String?,
        interaction = data["impressionInteraction"] as String?
    )

    companion object {
        // Lists the same fifteen keys the map constructor reads. Returns true if any is present,
        // even mapped to null, which then yields an Impression with that field null.
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("impressionId", "impressionCampaignId", "impressionLocation", "impressionProgramId", "impressionSeriesId", "impressionWidth", "impressionHeight", "impressionType", "impressionLocationTmsGuideId", "impressionAdId", "impressionScope", "impressionContentTitle", "impressionScopeId", "impressionSubScopeId", "impressionInteraction").any { data.containsKey(it) }
    }
}
