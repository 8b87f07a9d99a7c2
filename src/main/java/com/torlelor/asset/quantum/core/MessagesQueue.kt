package com.torlelor.asset.quantum.core

import com.torlelor.asset.quantum.core.model.Package

/**
 * Messages waiting to be packed into a bulk, at most size of them.
 */
class MessagesQueue(private val size: Int) {
    private val queue = mutableListOf<Package>()

    val isEmpty: Boolean
        @Synchronized get() = queue.isEmpty()

    /**
     * Returns false, dropping the message, when the queue is full.
     */
    @Synchronized
    fun push(message: Package): Boolean {
        if (queue.size >= size) return false
        return queue.add(message)
    }

    /**
     * Empties the queue and returns what it held.
     */
    @Synchronized
    fun flush(): List<Package> = queue.toList().also { queue.clear() }

    @Synchronized
    fun size(): Int = queue.size

    @Synchronized
    fun getQueue(): List<Package> = queue.toList()
}
