/*
 * Top-level request model gathering event types, cases, keys, decode mappings, optional
 * extensions, metadata and tracker mappings; Gson reads the tracker-mappings key into
 * trackerMappings.
 */
package com.torlelor.asset.quantum.core.model.helix

import com.google.gson.annotations.SerializedName

data class EncodedReq(
    val eventTypes: Map<String, Map<String, Any?>>,
    val eventCases: Map<String, Map<String, Any?>>,
    val keys: Map<String, Int>,
    val decode: Decode,
    val extensions: Extensions?,
    val metadata: Metadata,
    @SerializedName("tracker-mappings") val trackerMappings: Map<String, Map<String, Any?>>,
    val eventCaseIgnoreList: List<String>? = null
)
