package com.weather.pangea.core

import kotlinx.atomicfu.atomic
import kotlinx.atomicfu.update

/**
 * Global logging configuration settings.
 *
 *  Immutable object, all writes lead to new instances being stored
 */
object PangeaLogConfig {

    /**
     * All settings share one immutable state swapped atomically, so a reader never sees a
     * half-applied change.
     */
    private val config = atomic(LogConfigState())

    /**
     * Collection of [LogWriter]s that are currently configured
     */
    var logWriterList: List<LogWriter>
        get() = config.value.logWriterList
        set(value) {
            config.update { it.copy(logWriterList = value) }
        }

    /**
     * Minimum severity level to log
     */
    var minSeverity: Severity
        get() = config.value.minSeverity
        set(value) {
            config.update { it.copy(minSeverity = value) }
        }

    /**
     * Default tag value to use for a [Logger] if no tag is provided.
     */
    var tag: String
        get() = config.value.tag
        set(value) {
            config.update { it.copy(tag = value) }
        }

    /**
     * Add a writer to the logging pipeline.
     */
    fun addLogWriter(writer: LogWriter) {
        // update retries on contention, so concurrent adds are not lost.
        config.update { it.copy(logWriterList = it.logWriterList + writer) }
    }

    /**
     * Remove a writer from the logging pipeline.
     */
    fun removeLogWriter(writer: LogWriter) {
        // List minus drops only the first equal writer; an absent writer leaves the list
        // unchanged.
        config.update { it.copy(logWriterList = it.logWriterList - writer) }
    }
}
