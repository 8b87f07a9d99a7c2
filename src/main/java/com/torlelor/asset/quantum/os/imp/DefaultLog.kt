/*
 * Implements Logger.Log by printing each call to standard output as a level letter, tag and
 * message. When a throwable is given, its toString is appended in parentheses.
 */
package com.torlelor.asset.quantum.os.imp

import com.torlelor.asset.quantum.os.Logger

/**
 * Log sink used until a platform log is set: prints to standard output.
 */
class DefaultLog : Logger.Log {
    private fun print(level: String, tag: String, message: String, throwable: Throwable?) {
        // For example, print("W", "Net", "slow", null) gives "W/Net: slow". With a throwable, only
        // its toString is added in parentheses, never its stack trace.
        println("$level/$tag: $message${throwable?.let { " ($it)" } ?: ""}")
    }

    override fun d(tag: String, message: String, throwable: Throwable?) = print("D", tag, message, throwable)
    override fun e(tag: String, message: String, throwable: Throwable?) = print("E", tag, message, throwable)
    override fun i(tag: String, message: String, throwable: Throwable?) = print("I", tag, message, throwable)
    override fun v(tag: String, message: String, throwable: Throwable?) = print("V", tag, message, throwable)
    override fun w(tag: String, message: String, throwable: Throwable?) = print("W", tag, message, throwable)
}
