package com.weather.pangea.core

/**
 * A set that can contain multiple instances of the same element. The primary
 * difference between this and [Set] is that this set contains how many instances of
 * a particular object are in the set, as opposed to only checking to see if they are
 * present or not.
 *
 * NOTE: This is not a thread safe container.
 */
class MultiSet<TypeT>(elements: Iterable<TypeT> = emptySet()): Iterable<TypeT> {
    private val frequency = hashMapOf<TypeT, Int>()

    init {
        // Duplicates in the initial elements are each counted, e.g. [a, a, b] gives a a frequency of 2.
        elements.forEach { frequency[it] = (frequency[it] ?: 0) + 1 }
    }

    /**
     * Returns how many time this element was added.
     */
    fun frequencyOf(element: TypeT): Int {
        return frequency[element] ?: 0
    }

    /**
     * Adds the object into the multiset.
     * @param element The object to include in the multiset.
     * @return True if this element has not been previously added to this set, false otherwise.
     */
    fun add(element: TypeT): Boolean {
        frequency[element] = (frequency[element] ?: 0) + 1
        // This is true only on the first add. Later adds just raise the count.
        return frequency[element] == 1
    }

    /**
     * Removes one instance of an element from the set.
     * @return Returns true if the last occurrence of this element was removed.
     */
    fun remove(element: TypeT): Boolean {
        // Removing an absent element changes nothing and returns false.
        if (!frequency.containsKey(element)) {
            return false
        }

        frequency[element] = (frequency[element] ?: 1) - 1
        // Keys are dropped when their count reaches zero, so any present key has a count of at
        // least one.
        if (frequency[element] == 0) {
            frequency.remove(element)
            return true
        }
        return false
    }

    /**
     * Removes all instances of all elements from this set.
     */
    fun clear() {
        frequency.clear()
    }

    /**
     * @return True if this object is part of the set, false otherwise.
     */
    operator fun contains(element: TypeT): Boolean {
        return frequency.containsKey(element)
    }

    /**
     * This size is based off of the number of unique objects that are in the set.
     */
    val size: Int
        get() = frequency.size

    /**
     * This iterator only returns one instance of each element.
     */
    override fun iterator(): Iterator<TypeT> {
        // Each distinct element appears once whatever its count, in hash map order.
        return frequency.keys.iterator()
    }
}
