package com.weather.pangea.core

/**
 * Levels of log messages, from the least to the most severe.
 */
enum class Severity {
    Verbose,
    Debug,
    Info,
    Warn,
    Error,
}

/**
 * Receives the log messages that pass [PangeaLogConfig.minSeverity].
 */
interface LogWriter {
    fun log(severity: Severity, message: String, tag: String, throwable: Throwable?)
}

/**
 * The settings of [PangeaLogConfig], replaced as a whole on every change.
 */
internal data class LogConfigState(
    val minSeverity: Severity = Severity.Info,
    val tag: String = "Pangea",
    val logWriterList: List<LogWriter> = listOf(PlatformLogWriter),
)
