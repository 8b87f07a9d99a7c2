/*
 * Audio track description: a language string plus an integer of role flags.
 */
package com.quaradex.camp.common

data class CampAudioTrack(
    val language: String,
    val roleFlags: Int,
)
