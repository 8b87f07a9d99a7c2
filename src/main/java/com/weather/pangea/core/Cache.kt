package com.weather.pangea.core

/**
 * A value added to a [Cache] under [key], replacing [previous] if there was one.
 */
data class CacheAddedEvent<KeyT, ValueT>(val key: KeyT, val value: ValueT, val previous: ValueT?)

/**
 * A value that left a [Cache], removed or pushed out by the [Cache.limit].
 */
data class CacheRemovedEvent<KeyT, ValueT>(val key: KeyT, val value: ValueT)

/**
 * Values by key that report every addition and removal. With a [limit], the least recently added or
 * found values are removed once it is exceeded.
 */
class Cache<KeyT : Any, ValueT : Any>(limit: Int? = null) : Disposable {
    private val values = LinkedHashMap<KeyT, ValueT>(16, 0.75f, true)

    private val addedSource = createEventSource<List<CacheAddedEvent<KeyT, ValueT>>>()
    val added: EventSource<List<CacheAddedEvent<KeyT, ValueT>>> get() = addedSource

    private val removedSource = createEventSource<List<CacheRemovedEvent<KeyT, ValueT>>>()
    val removed: EventSource<List<CacheRemovedEvent<KeyT, ValueT>>> get() = removedSource

    var limit: Int? = limit
        set(value) {
            field = value
            trim()
        }

    val entries: Set<Map.Entry<KeyT, ValueT>> get() = values.entries.toSet()

    val keys: Set<KeyT> get() = values.keys.toSet()

    val size: Int get() = values.size

    override var isDisposed: Boolean = false
        private set

    fun find(key: KeyT): ValueT? = values[key]

    operator fun get(key: KeyT): ValueT? = find(key)

    fun add(key: KeyT, value: ValueT) = add(mapOf(key to value))

    fun add(entries: Map<KeyT, ValueT>) {
        if (entries.isEmpty()) return
        val events = entries.map { (key, value) -> CacheAddedEvent(key, value, values.put(key, value)) }
        addedSource.trigger(events)
        trim()
    }

    fun remove(key: KeyT) = remove(listOf(key))

    fun remove(keys: Collection<KeyT>) {
        val events = keys.mapNotNull { key -> values.remove(key)?.let { CacheRemovedEvent(key, it) } }
        if (events.isNotEmpty()) removedSource.trigger(events)
    }

    fun clear() = remove(keys)

    private fun trim() {
        val limit = limit ?: return
        if (values.size > limit) remove(values.keys.take(values.size - limit))
    }

    override fun dispose() {
        isDisposed = true
        clear()
        addedSource.complete()
        removedSource.complete()
    }
}
