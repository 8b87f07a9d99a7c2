/*
 * Immutable snapshot of Widevine DRM properties: CDM version, HDCP levels, security level and
 * session counts.
 */
package com.quaradex.camp.common

data class WidevineDrmInfo(
        val cdmVersion: String,
        val maxHDCPLevelSupported: String,
        val securityLevel: String,
        val connectedHdcpLevel: Int,
        val maxSessionCount: Int,
        val openSessionCount: Int
)
