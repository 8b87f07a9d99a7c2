/*
 * Token-bucket limiter: each tryAcquire first refills tokens in proportion to elapsed real time,
 * then takes one token if any remain.
 */
package com.torlelor.asset.quantum.core.utils

import com.torlelor.asset.quantum.os.TimeProvider
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

internal class RateLimiter(private val maxPermits: Int,
                           private val timeUnit: TimeUnit,
                           private val time: TimeProvider) {
    private val tokens: AtomicInteger = AtomicInteger(maxPermits)
    private var lastRefillTime = time.realTimeMillis()

    fun tryAcquire(): Boolean {
        synchronized(this) {
            refill()
            if (tokens.get() == 0) return false
            tokens.getAndDecrement()
            return true
        }
    }

    private fun refill() {
        val currentTime = time.realTimeMillis()
        // Refills maxPermits tokens per elapsed second, truncated; with maxPermits 5 and 450 ms
        // elapsed, 2.25 becomes 2.
        val tokensToAdd = ((currentTime - lastRefillTime) / 1000.0 * maxPermits).toInt()
        if (tokensToAdd > 0) {
            tokens.set(minOf(tokens.get() + tokensToAdd, maxPermits))
            // Moving the mark only when tokens were added lets sub-token intervals accumulate
            // across calls.
            lastRefillTime = currentTime
        }
    }

    fun getMaxRate() = maxPermits
}
