/*
 * Keeps items under unique string ids in an ordered list, where index 0 is the bottom and size - 1
 * the top. Every change updates _order and _items together and is reported on added, arranged or
 * removed as entries carrying id, item and index. change brings the stack to a target id list: it
 * removes absent ids in one batch, then inserts or moves each remaining id to its position. After
 * dispose, insert and arrange throw, and all three sources are completed.
 */
package com.weather.pangea.core

class Stack<TypeT : Any> : Disposable {

    private val _order = ArrayList<String>()

    val order: List<String>
        get() = _order

    private val _items = LinkedHashMap<String, TypeT>()

    val items: Map<String, TypeT>
        get() = _items

    override var isDisposed: Boolean = false
        private set

    val size: Int
        get() = order.size

    private val addedSource: TriggerableEventSource<List<StackEntry<TypeT>>> = createEventSource()

    val added: EventSource<List<StackEntry<TypeT>>> get() = addedSource

    private val arrangedSource: TriggerableEventSource<StackArrangedEvent<TypeT>> = createEventSource()

    val arranged: EventSource<StackArrangedEvent<TypeT>> get() = arrangedSource

    private val removedSource: TriggerableEventSource<List<StackEntry<TypeT>>> = createEventSource()

    val removed: EventSource<List<StackEntry<TypeT>>> get() = removedSource

    override fun dispose() {
        isDisposed = true

        clear()

        addedSource.complete()
        arrangedSource.complete()
        removedSource.complete()
    }

    fun add(id: String, item: TypeT): Boolean =
        insert(id, item, order.size)

    fun find(id: String): TypeT? =
        items[id]

    operator fun get(id: String): TypeT? =
        find(id)

    /**
     * TypeT is non-null, so a null lookup means only that the id is absent.
     */
    operator fun contains(id: String): Boolean =
        items[id] != null

    fun indexOf(id: String): Int =
        order.indexOf(id)

    fun insert(id: String, item: TypeT, index: Int): Boolean {
        if (isDisposed) throw IllegalStateException("Stack has been disposed.")

        // A duplicate id returns false before the range check, so an existing id never throws
        // here.
        if (contains(id)) return false

        // Index may equal size, which appends; with three items, 0..3 is accepted.
        if (index !in 0..size)
            throw IndexOutOfBoundsException("New index $index of item with id $id and index ${order.indexOf(id)} is out of range: [0; $size]")

        _items[id] = item
        _order.add(index, id)

        addedSource.trigger(listOf(StackEntry(id, item, index)))

        return true
    }

    fun remove(id: String): Boolean {
        if (!contains(id)) return false

        val item = items.getValue(id)
        // The index is read before removal so the event reports the position the item had.
        val index = order.indexOf(id)

        _order.remove(id)
        _items.remove(id)

        removedSource.trigger(listOf(StackEntry(id, item, index)))

        return true
    }

    fun clear() {
        // Every cleared entry reports index 0, and the event fires even when the stack was already
        // empty.
        val entries = order.map { id -> StackEntry(id, items.getValue(id), 0) }

        _order.clear()
        _items.clear()

        removedSource.trigger(entries)
    }

    fun arrange(id: String, index: Int): Boolean {
        if (isDisposed) throw IllegalStateException("Stack has been disposed.")

        val oldIndex = order.indexOf(id)

        // An unknown id, or one already at the index, returns false before the range is checked.
        if (oldIndex == -1 || oldIndex == index) return false

        // Unlike insert, the target must be an existing position, 0 until size.
        if (index !in 0 until size)
            throw IndexOutOfBoundsException("New index $index of item with id $id and index ${order.indexOf(id)} is out of range: [0; ${size - 1}]")

        // With [a, b, c], arrange(a, 2) removes a to give [b, c], then adds it at 2 to give [b, c,
        // a].
        _order.remove(id)
        _order.add(index, id)

        arrangedSource.trigger(StackArrangedEvent(id, items.getValue(id), index, oldIndex))

        return true
    }

    fun arrangeUp(id: String): Boolean {
        if (isDisposed) throw IllegalStateException("Stack has been disposed.")

        // At the top the target equals the current index, so arrange returns false.
        return arrange(id, (if (order.indexOf(id) == size - 1) size - 1 else order.indexOf(id) + 1))
    }

    fun arrangeDown(id: String): Boolean {
        if (isDisposed) throw IllegalStateException("Stack has been disposed.")

        // At the bottom the target is 0, its current index, so arrange returns false.
        return arrange(id, (if (order.indexOf(id) == 0) 0 else order.indexOf(id) - 1))
    }

    fun arrangeToTop(id: String): Boolean {
        return arrange(id, order.size - 1)
    }

    fun arrangeToBottom(id: String): Boolean {
        return arrange(id, 0)
    }

    fun change(ids: List<String>, createItem: (String) -> TypeT): List<StackEntry<TypeT>> {
        // Removing first lets each later index count only kept ids; with [a, b, c] and ids [c, d],
        // retain leaves [c], c stays at 0 and d is inserted at 1.
        val removed = retain(ids.toSet())

        ids.forEachIndexed { index, id ->
            val oldIndex = order.indexOf(id)

            when {
                oldIndex == -1 -> insert(id, createItem(id), index)
                oldIndex != index -> arrange(id, index)
            }
        }

        return removed
    }

    private fun retain(ids: Set<String>): List<StackEntry<TypeT>> {
        // The snapshot lets _order shrink while iterating, and the lazy sequence looks up each
        // index after earlier removals: with [a, b, c] keeping b, a goes at 0 and then c at 1.
        val removed = order
                .toList()
                .asSequence()
                .filterNot { id -> id in ids }
                .map { id -> order.indexOf(id) }
                .map { index ->
                    val id = _order.removeAt(index)
                    // The non-null assertion relies on _order and _items holding the same ids.
                    val view = _items.remove(id)!!

                    StackEntry(id, view, index)
                }
                .toList()

        if (removed.isNotEmpty()) removedSource.trigger(removed)

        return removed
    }
}

/**
 * Adds [item] under its own id.
 */
operator fun <TypeT : Identifiable> Stack<TypeT>.plusAssign(item: TypeT) {
    // The Boolean from add is dropped, so an item whose id is already present is silently skipped.
    add(item.id, item)
}
