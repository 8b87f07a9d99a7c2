/*
 * Groups rule strings with extension rules, which can be replaced as a whole.
 */
package com.torlelor.asset.quantum.core.model.helix

import com.google.gson.annotations.SerializedName

data class Extensions(
    val rules:MutableList<String>,
    @SerializedName("helixExtensionRules") var helixExtensionRules: ArrayList<HelixExtensionRule>
)
