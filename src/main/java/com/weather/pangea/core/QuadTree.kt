package com.weather.pangea.core

import kotlin.LazyThreadSafetyMode

/**
 * A [QuadTree] is a spatial data structure where the items
 * are divided into four partitions starting at a parent node at a
 * root coordinate in the map
 *
 * Each node holds up to [MAX_ELEMENTS] items. When a node is full and has not reached
 * [MAX_DEPTH], the quadrant containing the new item becomes a child node and the items
 * of this node lying in that quadrant are moved into it. At the maximum depth, items
 * are kept in the node regardless of its size.
 */
internal class QuadTree<ElementT : Any> private constructor(
    // The depth of this section of the tree
    // This is required to calculate when the maximum depth of the parent QuadTree
    // has been exceeded
    private val depth: Int,
    // The bounding value where this section begins, including all [children]
    private val bounds: Bounds
) {

    /**
     * Creates a [QuadTree] with the default [MAX_ELEMENTS] and [MAX_DEPTH]
     * @param bounds the bounds of this [QuadTree] node
     */
    constructor(bounds: Bounds) : this(0, bounds)

    /**
     * MAX_DEPTH also stops endless splitting when more than MAX_ELEMENTS items share one position,
     * since they always land in the same quadrant.
     */
    private companion object {
        /** Represents the maximum elements allowed in each [QuadTree] node */
        const val MAX_ELEMENTS = 30

        /** Represents the maximum [depth] of this [QuadTree] */
        const val MAX_DEPTH = 25
    }

    /** The [QuadTree] sub-section contents */
    private val items = mutableListOf<PositionedItem<ElementT>>()

    /**
     * Computed only on the first split, so leaf nodes never build their quadrants; unsynchronized,
     * like the rest of the tree.
     */
    private val quadrants: List<Bounds> by lazy(LazyThreadSafetyMode.NONE) {
        bounds.splitIntoQuads()
    }

    /**
     * The four [QuadTree] children. If a section is null, it has not had any
     * tiles added in that [QuadTree] sub-section yet.
     */
    private val children = arrayOfNulls<QuadTree<ElementT>>(4)

    /**
     * Adds [item] into this [QuadTree]
     *
     * @param position Coordinate of the [item]
     * @param item item to be added to the [QuadTree]
     */
    fun add(position: Point, item: ElementT) {
        // Stop if [bounds] does not contain coordinate
        if (position !in bounds) {
            // Only this check rejects points; outside items are dropped silently.
            return
        }

        addItem(PositionedItem(item, position))
    }

    private fun addItem(item: PositionedItem<ElementT>) {
        // Check the current section to see if one of the children rectangles
        // already contains the coordinate and delegate insertion
        val child = findChild(item.position)
        // Once a quadrant has a child, new items there bypass this node; items in other quadrants
        // stay here until it fills again.
        if (child != null) {
            child.addItem(item)
            return
        }

        // Call [split] if current section is full and maximum depth has not been reached
        if (items.size == MAX_ELEMENTS && depth < MAX_DEPTH) {
            split(item)
            return
        }

        // Add to current section as either: No child-sections but allowed maximum elements OR
        // only this section for maximum depth
        items += item
    }

    /**
     * Fill this quadtree with [item] that is being moved into it's children. This passed in [item]
     * (which as a result must be positioned in this subquadrant) is added in it's proper quadrant and any
     * items that are in this quad's quadrants are remove and also moved into
     * their correct quadrants.
     *
     * @param item Item to be added to a sub-quadrant child elements. Item coordinates must match
     * one of the sub-quadrants
     *
     */
    private fun split(item: PositionedItem<ElementT>) {
        // Find sub-quadrant so that the new tile *always* is added into the newly created
        // sub-quadrant. This must be done otherwise it is possible that new tiles will be added into
        // the 2nd/4th/other quadrant and it appear that this quad is still full.
        val newQuadrantPosition = quadrants.indexOfFirst { item.position in it }
        // A point on a shared edge goes to the first matching quadrant, the same index order
        // findChild scans.
        val newChild = QuadTree<ElementT>(depth + 1, quadrants[newQuadrantPosition])
        children[newQuadrantPosition] = newChild

        /*
         Iterate through existing items in this quad and add them to [newChild]. If no longer in this
         quad then remove them
         */
        items.removeAll { moved ->
            // Moves each item inside the new child and drops it here. At most MAX_ELEMENTS move,
            // so the child never splits during this loop; if all 30 land in it, the new item then
            // splits it one level deeper.
            when (moved.position in newChild.bounds) {
                true -> {
                    true.also {
                        newChild.addItem(moved)
                    }
                }
                false -> false
            }
        }

        // At this point the space required by the children has been reclaimed and its safe
        // to put the new item back into this quad. Again, this *has* to be performed after
        // handling the overflowing (current) items, otherwise the quad appears full and it
        // won't actually add the new item
        newChild.addItem(item)
    }

    /**
     * Finds the child [QuadTree] that contains the coordinates
     *
     * @param position Coordinates of the element to be added
     *
     * @return the corresponding sub-quadrant [QuadTree] to the coordinate or null if no [QuadTree]
     * contains the coordinates
     */
    private fun findChild(position: Point): QuadTree<ElementT>? {
        // Index order matters: the first child containing the point wins, matching the quadrant
        // picked in split.
        children.forEach {
            if (it != null && position in it.bounds) {
                return it
            }
        }
        return null
    }

    /**
     * Retrieves all elements within the [QuadTree] and any sub-elements in a [QuadTree] if
     * they intersect the [searchBounds].
     *
     * @param searchBounds A set of [Bounds], where all the elements within these
     * bounds are returned in a [List] in no particular order
     *
     * @return a collection of elements in this [QuadTree]
     */
    fun retrieve(searchBounds: Bounds): List<ElementT> = when {
        // Return an empty list if [bounds] does not intersect with [searchBounds].
        !bounds.intersects(searchBounds) -> emptyList()

        else -> mutableListOf<ElementT>().apply {
            // Each item is tested by its own point, so a node only partly inside searchBounds
            // still returns just its matching items.
            retrieve(searchBounds, this)
        }
    }

    private fun retrieve(searchBounds: Bounds, results: MutableList<ElementT>) {
        items.forEach {
            if (it.position in searchBounds) {
                results.add(it.item)
            }
        }

        // Only children intersecting the search bounds can hold matching elements
        children.filter { it?.bounds?.intersects(searchBounds) == true }

        // Retrieve children within this [QuadTree]
            .forEach { it?.retrieve(searchBounds, results) }
    }

    /**
     * Returns whether there are elements within the provided [searchBounds].
     *
     * @param searchBounds A set of [Bounds] in which to look for elements
     *
     * @return true if any elements within [searchBounds]
     */
    fun anyItemsIn(searchBounds: Bounds): Boolean {
        // A node outside searchBounds can hold no matches, so its subtree is skipped.
        if (!bounds.intersects(searchBounds)) return false

        // Returns on the first hit; children are tried before this node's own items.
        children.forEach { child ->
            if (child?.anyItemsIn(searchBounds) == true) return true
        }

        return items.any { it.position in searchBounds }
    }
}
