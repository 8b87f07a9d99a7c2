package com.quaradex.camp.common

/**
 * The configuration every camp player takes; [ExoPlayerConfiguration] holds the ExoPlayer settings.
 */
open class DefaultPlayerConfiguration
