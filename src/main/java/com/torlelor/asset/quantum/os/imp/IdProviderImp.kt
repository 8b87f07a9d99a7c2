/*
 * Implements IdProvider using the settings' domain, the library environment, the UTC clock, random
 * UUIDs and SHA-256 hashing.
 */
package com.torlelor.asset.quantum.os.imp

import com.torlelor.asset.quantum.Quantum
import com.torlelor.asset.quantum.ServiceLocator
import com.torlelor.asset.quantum.os.IdProvider
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class IdProviderImp : IdProvider {
    /**
     * Falls back to "video" when the settings give no venonaDomain. It is read again on each
     * access.
     */
    override val currentDomain: String
        get() = ServiceLocator.instance().settings().venonaDomain ?: "video"

    /**
     * Taken from Quantum.environment on each read, so a change there shows at the next access.
     */
    override val currentEnvironment: String
        get() = Quantum.environment.value

    /**
     * UTC date and time of the call, e.g. "20240131235959".
     */
    override val currentDateAndTime: String
        get() = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())

    /**
     * Uuids and session ids are separate random UUIDs with no link between them.
     */
    override fun generateUuid(): String = UUID.randomUUID().toString()

    /**
     * A fresh id is made on each call. Callers that need a stable session id must keep the result.
     */
    override fun generateSessionId(): String = UUID.randomUUID().toString()

    /**
     * First 8 hex digits of the SHA-256 of "name@type".
     */
    override fun generateHashAppName(appData: String): String =
        MessageDigest.getInstance("SHA-256").digest(appData.toByteArray()).take(4).joinToString("") { "%02x".format(it) }
}
