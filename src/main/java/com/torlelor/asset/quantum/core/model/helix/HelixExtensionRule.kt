/*
 * Pairs an optional if clause, read from the JSON key if, with then actions.
 */
package com.torlelor.asset.quantum.core.model.helix

import com.google.gson.annotations.SerializedName

data class HelixExtensionRule(
    @SerializedName("if") val helixIf: HelixIf? = null,
    @SerializedName("then") val then: List<HelixThen>? = emptyList()
)
