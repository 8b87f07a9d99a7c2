/*
 * Gathers what the user sees: page, modal, content and activity objects plus display flags and app
 * modes. The map constructor fills only the flat values. The nested objects stay null there and
 * are assigned separately. content is the view package's Content, not the state-level Content.
 */
package com.torlelor.asset.quantum.core.model.state.content

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel
import com.torlelor.asset.quantum.core.model.state.content.view.CurrentPage
import com.torlelor.asset.quantum.core.model.state.content.view.PreviousPage
import com.torlelor.asset.quantum.core.model.state.content.view.UserActivity
import com.torlelor.asset.quantum.core.model.state.content.view.currentpage.Modal
import com.torlelor.asset.quantum.core.model.state.view.Content

/**
 * What the user sees: current and previous page, modal, view content and activity.
 */
data class View(
    @SerializedName("currentPage")
    var currentPage: CurrentPage? = null,
    @SerializedName("previousPage")
    var previousPage: PreviousPage? = null,
    @SerializedName("modal")
    var modal: Modal? = null,
    @SerializedName("content")
    var content: Content? = null,
    @SerializedName("userActivity")
    var userActivity: UserActivity? = null,
    @SerializedName("playbackDisplayType")
    var playbackDisplayType: String? = null,
    @SerializedName("pictureInPicture")
    var pictureInPicture: Boolean? = null,
    @SerializedName("splitScreen")
    var splitScreen: Boolean? = null,
    @SerializedName("appMode")
    var appMode: List<String>? = null
) : BaseModel() {
    /**
     * appMode is read from appModeExpanded. pictureInPicture and splitScreen must be Booleans and
     * playbackDisplayType a String. currentPage, previousPage, modal, content and userActivity are
     * left null.
     */
    constructor(data: Map<String, Any?>) : this(
        playbackDisplayType = data["playbackDisplayType"] as String?,
        pictureInPicture = data["pictureInPicture"] as Boolean?,
        splitScreen = data["splitScreen"] as Boolean?,
        appMode = data["appModeExpanded"] as List<String>?
    )

    companion object {
        // Covers only the four flat keys, so nested page or modal data alone does not make this
        // return true.
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("playbackDisplayType", "pictureInPicture", "splitScreen", "appModeExpanded").any { data.containsKey(it) }
    }
}
