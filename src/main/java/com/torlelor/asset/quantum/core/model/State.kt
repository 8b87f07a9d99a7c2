package com.torlelor.asset.quantum.core.model

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.state.Content
import com.torlelor.asset.quantum.core.model.state.Impression
import com.torlelor.asset.quantum.core.model.state.Job
import com.torlelor.asset.quantum.core.model.state.Playback
import com.torlelor.asset.quantum.core.model.state.PreviousState
import com.torlelor.asset.quantum.core.model.state.Referrer
import com.torlelor.asset.quantum.core.model.state.content.Ad
import com.torlelor.asset.quantum.core.model.state.content.View
import com.torlelor.asset.quantum.core.model.state.content.view.Search
import com.torlelor.asset.quantum.core.model.state.userjourney.UserJourney

/**
 * The state sent with each message: the state machine position and the nodes events fill.
 */
data class State(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("entryTimestamp")
    var entryTimestamp: Long? = null,
    @SerializedName("entryVideoPosition")
    var entryVideoPosition: Int? = null,
    @SerializedName("currentVideoPosition")
    var currentVideoPosition: Int? = null,
    @SerializedName("previousState")
    var previousState: PreviousState? = null,
    @SerializedName("activeStates")
    var activeStates: List<String>? = null,
    @SerializedName("playback")
    var playback: Playback? = null,
    @SerializedName("content")
    var content: Content? = null,
    @SerializedName("view")
    var view: View? = null,
    @SerializedName("search")
    var search: Search? = null,
    @SerializedName("job")
    var job: Job? = null,
    @SerializedName("ad")
    var ad: Ad? = null,
    @SerializedName("userJourney")
    var userJourney: UserJourney? = null,
    @SerializedName("referrer")
    var referrer: Referrer? = null,
    @SerializedName("impression")
    var impression: Impression? = null
) : BaseModel() {
}
