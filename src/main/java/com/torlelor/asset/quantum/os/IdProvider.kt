package com.torlelor.asset.quantum.os

/**
 * Ids and id parts used to build visit and session ids.
 */
interface IdProvider {
    val currentDomain: String
    val currentEnvironment: String
    val currentDateAndTime: String
    fun generateUuid(): String
    fun generateSessionId(): String
    fun generateHashAppName(appData: String): String
}
