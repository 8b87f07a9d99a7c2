/*
 * Wraps a mutable list of LocalRadarData so that each change reports the affected element to
 * onChange, true when added and false when removed. Reads go straight to internalList. Mutators
 * edit internalList first and then call onChange, so the callback sees the list already changed.
 * Iterators and sub-lists come from a private view whose add, removeAt and set route back to this
 * class, so edits made through them are reported too. Bulk operations report one call per element,
 * and replacing an element reports a removal and then an addition.
 */
package com.weather.mapsdk.layers

import com.weather.mapsdk.models.radar.LocalRadarData

/**
 * MutableList wrapper that calls [onChange] with each element added (true)
 * or removed (false).
 */

class ObservableRadarList(
    private val onChange: (LocalRadarData, Boolean) -> Unit
) : MutableList<LocalRadarData> {

    /**
     * Backing storage; only the overridden methods below touch it, which keeps every change paired
     * with an onChange call.
     */
    private val internalList: MutableList<LocalRadarData> = mutableListOf()

    /**
     * A view whose iterators and sub-lists edit through this list, so what they add, set or
     * remove calls onChange too.
     */
    private val view = object : AbstractMutableList<LocalRadarData>() {
        override val size: Int get() = internalList.size
        override fun get(index: Int) = internalList[index]
        // Only these three mutators are overridden; AbstractMutableList builds every other edit on
        // the view, such as a sub-list clear, from them one element at a time.
        override fun add(index: Int, element: LocalRadarData) = this@ObservableRadarList.add(index, element)
        override fun removeAt(index: Int) = this@ObservableRadarList.removeAt(index)
        override fun set(index: Int, element: LocalRadarData) = this@ObservableRadarList.set(index, element)
    }

    override val size: Int
        get() = internalList.size

    override fun contains(element: LocalRadarData): Boolean {
        return internalList.contains(element)
    }

    override fun containsAll(elements: Collection<LocalRadarData>): Boolean {
        return internalList.containsAll(elements)
    }

    override fun get(index: Int): LocalRadarData {
        return internalList.get(index)
    }

    override fun indexOf(element: LocalRadarData): Int {
        return internalList.indexOf(element)
    }

    override fun isEmpty(): Boolean {
        return internalList.isEmpty()
    }

    /**
     * Going through the view makes iterator remove call removeAt, which reports the element as
     * removed.
     */
    override fun iterator(): MutableIterator<LocalRadarData> {
        return view.iterator()
    }

    override fun lastIndexOf(element: LocalRadarData): Int {
        return internalList.lastIndexOf(element)
    }

    override fun listIterator(): MutableListIterator<LocalRadarData> {
        return view.listIterator()
    }

    override fun listIterator(index: Int): MutableListIterator<LocalRadarData> {
        return view.listIterator(index)
    }

    /**
     * Edits on the returned sub-list are shifted by fromIndex and land in this list's mutators.
     */
    override fun subList(fromIndex: Int, toIndex: Int): MutableList<LocalRadarData> {
        return view.subList(fromIndex, toIndex)
    }

    /**
     * An ArrayList add returns true, so duplicates are appended and reported like any other
     * element.
     */
    override fun add(element: LocalRadarData): Boolean {
        val wasAdded = internalList.add(element)
        if (wasAdded) onChange(element, true)
        return wasAdded
    }

    /**
     * An out-of-range index throws from internalList.add before onChange runs.
     */
    override fun add(index: Int, element: LocalRadarData) {
        internalList.add(index, element)
        return onChange(element, true)
    }

    /**
     * Reports each element in the order of the argument; an empty collection adds nothing and
     * makes no calls.
     */
    override fun addAll(index: Int, elements: Collection<LocalRadarData>): Boolean {
        val wereAdded = internalList.addAll(index, elements)
        for (element in elements) {
            onChange(element, true)
        }
        return wereAdded
    }

    override fun addAll(elements: Collection<LocalRadarData>): Boolean {
        val wereAdded = internalList.addAll(elements)
        for (element in elements) {
            onChange(element, true)
        }
        return wereAdded
    }

    /**
     * The snapshot is taken before clearing, so callbacks run after the list is empty; [a, b]
     * gives onChange(a, false) then onChange(b, false).
     */
    override fun clear() {
        val copyOfList = internalList.toList()
        internalList.clear()

        for (element in copyOfList) {
            onChange(element, false)
        }

    }

    override fun remove(element: LocalRadarData): Boolean {
        val wasRemoved = internalList.remove(element)
        if (wasRemoved) onChange(element, false)
        return wasRemoved
    }

    /**
     * Filtering before removal catches every occurrence: internal [a, a, b] with elements [a]
     * gives two onChange(a, false) calls.
     */
    override fun removeAll(elements: Collection<LocalRadarData>): Boolean {
        val removed = internalList.filter { elements.contains(it) }
        val anyRemoved = internalList.removeAll(elements)
        for (removedElement in removed) {
            onChange(removedElement, false)
        }
        return anyRemoved
    }

    override fun removeAt(index: Int): LocalRadarData {
        val element = internalList.removeAt(index)
        onChange(element, false)
        return element
    }

    /**
     * Mirror of removeAll: elements absent from the argument are captured first, then reported
     * once per removed occurrence.
     */
    override fun retainAll(elements: Collection<LocalRadarData>): Boolean {
        val removed = internalList.filter { !elements.contains(it) }
        val anyChanged = internalList.retainAll(elements)
        for (removedElement in removed) {
            onChange(removedElement, false)
        }
        return anyChanged
    }

    /**
     * The old element is reported before the new one; setting the same element gives a false call
     * and then a true call for it.
     */
    override fun set(index: Int, element: LocalRadarData): LocalRadarData {
        val elementToRemove = internalList.set(index, element)
        onChange(elementToRemove, false)
        onChange(element, true)
        return elementToRemove
    }
}
