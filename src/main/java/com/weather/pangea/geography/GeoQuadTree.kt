/*
 * Indexes geometries by bounding box in a quad tree whose children are created only when needed.
 * Each node keeps its own list of elements. Once it holds more than MAX_ELEMENTS, a new element
 * that fits wholly inside one quadrant creates that quadrant's child, and older elements that fit
 * the child move into it. Elements spanning quadrants stay in the parent. Queries scan a node's
 * own list, then descend only into children whose bounds intersect the search box. With normalize
 * set, the tree, element and search bounds are normalized before comparison.
 */
package com.weather.pangea.geography

class GeoQuadTree<GeometryT : Geometry>(bounds : GeoBounds = GeoBounds.WORLD, private val normalize : Boolean = true) {

    private val bounds : GeoBounds = when (normalize) {
        true -> bounds.normalized()
        else -> bounds
    }

    private companion object {
        const val MAX_ELEMENTS = 25
        const val MIN_DIMENSION = 0.1

        fun <GeometryT: Geometry> anyElementsIn(tree: GeoQuadTree<GeometryT>?, searchBounds: GeoBounds): Boolean {
            // Skips a whole subtree when the child is absent or its bounds miss the search box.
            return if (tree != null && tree.bounds.intersects(searchBounds, tree.normalize)) {
                tree.anyElementsIn(searchBounds)
            } else {
                false
            }
        }

        fun <GeometryT: Geometry> retrieve(tree: GeoQuadTree<GeometryT>?, searchBounds: GeoBounds, results: MutableList<GeometryT>) {
            if (tree != null && tree.bounds.intersects(searchBounds, tree.normalize)) {
                tree.retrieve(searchBounds, results)
            }
        }
    }

    /**
     * Quadrants split at the midpoints; for bounds west -180, east 180, north 90, south -90, the
     * top-left quadrant spans west -180 to east 0 and north 90 to south 0.
     */
    private val topLeftBounds by lazy(LazyThreadSafetyMode.NONE) { GeoBounds(west = bounds.west, north = bounds.north, east = (bounds.east + bounds.west) / 2.0, south = (bounds.north + bounds.south) / 2.0) }
    private val topRightBounds by lazy(LazyThreadSafetyMode.NONE) { GeoBounds(west = (bounds.east + bounds.west) / 2.0, north = bounds.north, east = bounds.east, south = (bounds.north + bounds.south) / 2.0) }
    private val bottomLeftBounds by lazy(LazyThreadSafetyMode.NONE) { GeoBounds(west = bounds.west, north = (bounds.north + bounds.south) / 2.0, east = (bounds.east + bounds.west) / 2.0, south = bounds.south) }
    private val bottomRightBounds by lazy(LazyThreadSafetyMode.NONE) { GeoBounds(west = (bounds.east + bounds.west) / 2.0, north = (bounds.north + bounds.south) / 2.0, east = bounds.east, south = bounds.south) }

    private var topLeft: GeoQuadTree<GeometryT>? = null
    private var topRight: GeoQuadTree<GeometryT>? = null
    private var bottomLeft: GeoQuadTree<GeometryT>? = null
    private var bottomRight: GeoQuadTree<GeometryT>? = null

    /**
     * Splitting stops once width or height is no more than 0.1, so a node 0.15 tall may split but
     * its 0.075-tall children never do.
     */
    private val canSplit = (bounds.east - bounds.west) > MIN_DIMENSION && (bounds.north - bounds.south) > MIN_DIMENSION

    private val elements = mutableListOf<GeometryT>()

    fun add(element: GeometryT) {
        val boundingBox = when (normalize) {
            true -> element.bounds.normalized()
            else -> element.bounds
        }
        add(element, boundingBox)
    }

    fun addNoCollision(element: GeometryT): Boolean {
        val boundingBox = when (normalize) {
            true -> element.bounds.normalized()
            else -> element.bounds
        }
        // Rejects the element, leaving the tree unchanged, if its box intersects any stored
        // element's box.
        if (anyElementsIn(boundingBox)) {
            return false
        }
        add(element, boundingBox)
        return true
    }

    private fun add(element: GeometryT, boundingBox: GeoBounds) {
        // Existing children are tried in fixed order, and the first whose bounds contain the box
        // takes the element through the public add, which normalizes it again.
        if ((topLeft?.bounds?.contains(boundingBox, normalize) == true)) {
            topLeft!!.add(element)
        } else if ((topRight?.bounds?.contains(boundingBox, normalize) == true)) {
            topRight!!.add(element)
        } else if ((bottomLeft?.bounds?.contains(boundingBox, normalize) == true)) {
            bottomLeft!!.add(element)
        } else if ((bottomRight?.bounds?.contains(boundingBox, normalize) == true)) {
            bottomRight!!.add(element)
        } else {
            // With MAX_ELEMENTS at 25, this path starts when 26 elements are already here, so the
            // 27th may create a child; an element that fits no quadrant is kept here.
            if (elements.size > MAX_ELEMENTS && canSplit) {
                when {
                    topLeftBounds.contains(boundingBox, normalize) -> {
                        topLeft = createChild(topLeftBounds, element)
                    }
                    topRightBounds.contains(boundingBox, normalize) -> {
                        topRight = createChild(topRightBounds, element)
                    }
                    bottomLeftBounds.contains(boundingBox, normalize) -> {
                        bottomLeft = createChild(bottomLeftBounds, element)
                    }
                    bottomRightBounds.contains(boundingBox, normalize) -> {
                        bottomRight = createChild(bottomRightBounds, element)
                    }
                    else -> {
                        elements.add(element)
                    }
                }
            } else {
                elements.add(element)
            }
        }
    }

    private fun createChild(bounds: GeoBounds, newElement : GeometryT) : GeoQuadTree<GeometryT>{
        val child = GeoQuadTree<GeometryT>(bounds, normalize)
        child.add(newElement)
        // Copies before clearing because elements is refilled with those that do not fit the child
        // while the old contents are walked.
        val oldElements = elements.toList()
        elements.clear()
        oldElements.forEach { element ->
            if (bounds.contains(element.bounds, normalize)) {
                child.add(element)
            } else {
                elements.add(element)
            }
        }
        return child
    }

    private fun anyElementsIn(searchBounds: GeoBounds) : Boolean {
        if (elements.any { searchBounds.intersects(it.bounds, normalize) }) {
            return true
        }
        return anyElementsIn(topLeft, searchBounds)
                || anyElementsIn(topRight, searchBounds)
                || anyElementsIn(bottomLeft, searchBounds)
                || anyElementsIn(bottomRight, searchBounds)
    }

    fun retrieve(searchBounds: GeoBounds): List<GeometryT> {
        val newBounds = when (normalize) {
            true -> searchBounds.normalized()
            else -> searchBounds
        }
        val results = mutableListOf<GeometryT>()
        retrieve(newBounds, results)
        return results
    }

    /**
     * Appends without removing duplicates; each add stores an element in one node, so it is
     * reported once per add.
     */
    private fun retrieve(searchBounds: GeoBounds, results: MutableList<GeometryT>) {
        elements.forEach {
            if (searchBounds.intersects(it.bounds, normalize)) {
                results.add(it)
            }
        }
        retrieve(topLeft, searchBounds, results)
        retrieve(topRight, searchBounds, results)
        retrieve(bottomLeft, searchBounds, results)
        retrieve(bottomRight, searchBounds, results)
    }
}
