package com.torlelor.asset.quantum.constants

/**
 * Groups event names into the message categories used for error codes.
 */
object Events {
    fun getCategory(event: String): String = when {
        event.startsWith("login") || event == "logout" || event == "inVisitOauthRefresh" -> "login"
        event.startsWith("adBreak") || event == "adStart" || event == "adStop" -> "ad"
        event.startsWith("playback") || event.startsWith("buffering") || event == "attemptRestart" -> "playback"
        else -> "application"
    }
}
