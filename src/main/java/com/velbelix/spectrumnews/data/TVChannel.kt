/*
 * Pairs a channel's tmsid with its on-now and up-next programs, all defaulted so it builds without
 * arguments.
 */
package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName

data class TVChannel(
    @SerializedName("tmsid")
    val tmsId: String = "",
    val onNow: ScheduledProgram = ScheduledProgram(),
    val upNext: ScheduledProgram = ScheduledProgram()
)
