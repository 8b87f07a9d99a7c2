/*
 * Maps a CampPlayerType to a Player entry, then looks up that entry's implementation constructor
 * by reflection, taking a Context plus the entry's configuration class.
 */
package com.quaradex.camp.common

import android.content.Context
import java.lang.reflect.Constructor

enum class Player(val className: String, private val configClass: Class<*>) {
    EXOPLAYER("com.velbelix.exoplayer.ExoCampPlayerV2", ExoPlayerConfiguration::class.java),
    DEFAULT("", DefaultPlayerConfiguration::class.java);

    companion object {
        fun get(type: CampPlayerType): Player {
            return when (type) {
                CampPlayerType.EXOPLAYER_V2 -> EXOPLAYER
                CampPlayerType.MEDIA3 -> DEFAULT
            }
        }
    }

    // Resolves the player implementation's (Context, configuration) constructor by reflection.
    fun generateConstructor(playerModel: Player): Constructor<*> {
        // The class name and configuration class come from playerModel, not the receiver, so
        // EXOPLAYER.generateConstructor(DEFAULT) resolves DEFAULT's class.
        return Class.forName(playerModel.className)
            .getConstructor(Context::class.java, playerModel.configClass)
    }
}
