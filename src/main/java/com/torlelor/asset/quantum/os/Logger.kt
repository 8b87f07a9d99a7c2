/*
 * Routes leveled log messages through a swappable Log implementation, prefixing and shortening
 * each tag first. Every public method checks the global enable flag and the minimum level before
 * it builds the tag and forwards the message to the matching Log method. setLogger replaces the
 * backend and the level together. LOGGING_ENABLED mutes everything regardless of level.
 */
package com.torlelor.asset.quantum.os

import com.torlelor.asset.quantum.os.imp.DefaultLog

object Logger {

    /**
     * The ordinal order is the severity order that the filters compare. NONE sits above ERROR, so
     * setting it silences every call.
     */
    enum class Level { VERBOSE, DEBUG, INFO, WARN, ERROR, NONE }


    private const val LOG_PREFIX = "quantum-"
    private const val LOG_PREFIX_LENGTH = LOG_PREFIX.length
    /**
     * With the 8-character prefix, names longer than 15 characters get shortened.
     */
    private const val MAX_LOG_TAG_LENGTH = 23

    var LOGGING_ENABLED = true
    /**
     * Holds a Level ordinal, and a message passes when this is at or below the message's own
     * level. For example, WARN (3) lets w and e through but drops d.
     */
    var LOG_LEVEL = Level.VERBOSE.ordinal

    private var log: Log = DefaultLog()

    private fun makeLogTag(str: String): String {
        // For "SetResolutionHandler" (20 characters), the name is cut to its first 14 characters,
        // giving "quantum-SetResolutionH", which is 22 characters in all.
        return if (str.length > MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH) {
            LOG_PREFIX + str.substring(0, MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH - 1)
        } else LOG_PREFIX + str

    }

    fun makeLogTag(cls: Class<*>): String {
        return makeLogTag(cls.simpleName)
    }

    fun d(tag: String, message: String) {
        if (LOGGING_ENABLED && LOG_LEVEL <= Level.DEBUG.ordinal) log.d(makeLogTag(tag), message)
    }

    fun d(tag: String, message: String, cause: Throwable) {
        if (LOGGING_ENABLED && LOG_LEVEL <= Level.DEBUG.ordinal) log.d(makeLogTag(tag), message, cause)
    }

    fun v(tag: String, message: String) {
        if (LOGGING_ENABLED && LOG_LEVEL <= Level.VERBOSE.ordinal) log.v(makeLogTag(tag), message)
    }

    fun v(tag: String, message: String, cause: Throwable) {
        if (LOGGING_ENABLED && LOG_LEVEL <= Level.VERBOSE.ordinal) log.v(makeLogTag(tag), message, cause)
    }

    fun i(tag: String, message: String) {
        if (LOGGING_ENABLED && LOG_LEVEL <= Level.INFO.ordinal) log.i(makeLogTag(tag), message)
    }

    fun i(tag: String, message: String, cause: Throwable) {
        if (LOGGING_ENABLED && LOG_LEVEL <= Level.INFO.ordinal) log.i(makeLogTag(tag), message, cause)
    }

    fun w(tag: String, message: String) {
        if (LOGGING_ENABLED && LOG_LEVEL <= Level.WARN.ordinal) log.w(makeLogTag(tag), message)
    }

    fun w(tag: String, message: String, cause: Throwable) {
        if (LOGGING_ENABLED && LOG_LEVEL <= Level.WARN.ordinal) log.w(makeLogTag(tag), message, cause)
    }

    fun e(tag: String, message: String) {
        if (LOGGING_ENABLED && LOG_LEVEL <= Level.ERROR.ordinal) log.e(makeLogTag(tag), message)
    }

    fun e(tag: String, message: String, cause: Throwable) {
        if (LOGGING_ENABLED && LOG_LEVEL <= Level.ERROR.ordinal) log.e(makeLogTag(tag), message, cause)
    }

    fun setLogger(log: Log, level: Level) {
        this.log = log
        LOG_LEVEL = level.ordinal
    }

    interface Log {
        fun d(tag: String, message: String, throwable: Throwable? = null)
        fun e(tag: String, message: String, throwable: Throwable? = null)
        fun i(tag: String, message: String, throwable: Throwable? = null)
        fun v(tag: String, message: String, throwable: Throwable? = null)
        fun w(tag: String, message: String, throwable: Throwable? = null)
    }
}
