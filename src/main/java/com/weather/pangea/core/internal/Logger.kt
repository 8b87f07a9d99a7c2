/*
 * Sends each message to every writer in PangeaLogConfig, with the configured tag as a prefix. The
 * message lambda runs only when the severity reaches the minimum.
 */
package com.weather.pangea.core.internal

import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity

/**
 * Writes messages to the writers of [PangeaLogConfig]; messages below its minimum severity are not
 * built.
 */
object Logger {
    inline fun log(severity: Severity, tag: String, throwable: Throwable? = null, message: () -> String) {
        // Severity compares by declaration order. With minimum Info, a Debug call returns here
        // before message() is built.
        if (PangeaLogConfig.minSeverity > severity) return
        val text = message()
        val fullTag = "${PangeaLogConfig.tag}: $tag"
        for (writer in PangeaLogConfig.logWriterList) {
            writer.log(severity, text, fullTag, throwable)
        }
    }

    inline fun d(tag: String, throwable: Throwable? = null, message: () -> String) =
        log(Severity.Debug, tag, throwable, message)

    inline fun w(tag: String, throwable: Throwable? = null, message: () -> String) =
        log(Severity.Warn, tag, throwable, message)

    inline fun e(tag: String, throwable: Throwable? = null, message: () -> String) =
        log(Severity.Error, tag, throwable, message)

    inline fun warn(tag: String, throwable: Throwable? = null, message: () -> String) = w(tag, throwable, message)

    /**
     * A non-inline overload for callers that already hold a string. It wraps the string in a
     * lambda and always logs at Warn.
     */
    fun warn(tag: String, message: String, throwable: Throwable? = null) = w(tag, throwable) { message }
}
