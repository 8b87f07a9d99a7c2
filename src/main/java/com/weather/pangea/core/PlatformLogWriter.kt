/*
 * Forwards each log call to android.util.Log, choosing the method that matches the severity and
 * passing tag, message and throwable through unchanged.
 */
package com.weather.pangea.core

import android.util.Log

/**
 * [LogWriter] that writes logs to the native platform output/console.
 */
internal object PlatformLogWriter : LogWriter {

    override fun log(severity: Severity, message: String, tag: String, throwable: Throwable?) {
        when (severity) {
            Severity.Verbose -> Log.v(tag, message, throwable)
            Severity.Debug -> Log.d(tag, message, throwable)
            Severity.Info -> Log.i(tag, message, throwable)
            Severity.Warn -> Log.w(tag, message, throwable)
            Severity.Error -> Log.e(tag, message, throwable)
        }
    }
}
