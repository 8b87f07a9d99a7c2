package com.weather.pangea.mapbox.internal

import kotlinx.atomicfu.atomic

/**
 * Thread-safe reference counting for managing objects that require manual destruction.
 */
public class DestroyableRefCount(private val cleanUp: () -> Unit) {
  /**
   * Above zero counts uses in progress. disable() negates the count and subtracts one, so -3 means
   * disabled with two uses still running, and -1 means disabled with none.
   */
  private val useCount = atomic(0)

  public fun incrementUse(): Boolean {
    while (true) {
      val value = useCount.value
      // Negative means disabled, so no new use is admitted.
      if (value < 0) {
        return false
      }
      if (useCount.compareAndSet(value, value + 1)) {
        return true
      }
    }
  }

  public fun decrementUse(): Boolean {
    while (true) {
      val value = useCount.value
      check(value != 0)
      // Once disabled, a finishing use moves the count up toward zero, e.g. -2 becomes -1.
      val increment = if (value > 0) 1 else -1
      if (useCount.compareAndSet(value, value - increment)) {
        // True only for the use that ends last after disable, so that caller runs cleanUp.
        return value == -2
      }
    }
  }

  internal fun disable() {
    while (true) {
      val value = useCount.value
      check(value >= 0)
      if (value == 0) {
        // No uses are running, so clean up at once.
        if (useCount.compareAndSet(value, -1)) {
          cleanUp()
          return
        }
      } else {
        if (useCount.compareAndSet(value, -value - 1)) {
          return
        }
      }
    }
  }

  internal inline fun <ResultT> update(block: () -> ResultT): ResultT? {
    val wasIncrementSuccessful = incrementUse()
    if (wasIncrementSuccessful) {
      try {
        return block()
      } finally {
        if (decrementUse()) {
          cleanUp()
        }
      }
    }

    return null
  }
}
