package com.weather.pangea.geography

import com.weather.pangea.core.Bounds
import com.weather.pangea.core.QuadTree

/**
 * A [Declutterer] on the Mercator plane: at each zoom level an item is dropped when its center lies
 * within [spread] pixels of an item kept before it, on a world [dimension] pixels wide at zoom 0.
 * Items are kept first come, first served.
 */
public class MercatorDeclutterer(
    public val spread: Double,
    public val dimension: Int = 256,
) : Declutterer {
    override fun <TypeT> declutter(
        items: List<TypeT>,
        zoomLevel: Double,
        transform: (TypeT) -> GeoBounds
    ): List<TypeT> {
        val width = MercatorProjection.convertToScale(zoomLevel, dimension)
        val tree = QuadTree<Unit>(Bounds(-spread, -spread, width + spread, width + spread))
        return items.filter { item ->
            val center = MercatorProjection.convertToPixelWithWidth(transform(item).center, width)
            val area = Bounds(center.x - spread, center.y - spread, center.x + spread, center.y + spread)
            val kept = !tree.anyItemsIn(area)
            if (kept) tree.add(center, Unit)
            kept
        }
    }
}
