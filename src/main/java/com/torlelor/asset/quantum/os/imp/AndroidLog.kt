/*
 * Implements Logger.Log by forwarding each level to the matching android.util.Log method with the
 * same tag, message and optional throwable.
 */
package com.torlelor.asset.quantum.os.imp

import android.util.Log
import com.torlelor.asset.quantum.os.Logger

/**
 * Writes the library's log to logcat.
 */
class AndroidLog : Logger.Log {
    /**
     * A null throwable is passed straight through, and Log adds a stack trace only when one is
     * given.
     */
    override fun d(tag: String, message: String, throwable: Throwable?) { Log.d(tag, message, throwable) }
    override fun e(tag: String, message: String, throwable: Throwable?) { Log.e(tag, message, throwable) }
    override fun i(tag: String, message: String, throwable: Throwable?) { Log.i(tag, message, throwable) }
    override fun v(tag: String, message: String, throwable: Throwable?) { Log.v(tag, message, throwable) }
    override fun w(tag: String, message: String, throwable: Throwable?) { Log.w(tag, message, throwable) }
}
