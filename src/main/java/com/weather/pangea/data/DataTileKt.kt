/*
 * Extension helpers for collections of DataTiles: they find the tile whose Mercator bounds hold a
 * point, and they retain or release every tile's SunPackedData.
 */
@file:JvmName("DataTileKt")

package com.weather.pangea.data

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.MercatorProjection

public fun <DataT> Iterable<DataTile<DataT>>.findTileContaining(point: GeoPoint): DataTile<DataT>? = this
    .sortedWith(
        comparator = object : Comparator<DataTile<DataT>> {
            // Sorts by descending z, so the most detailed tile covering the point wins; for
            // example, z=5 is tested before z=3.
            override fun compare(first: DataTile<DataT>, second: DataTile<DataT>): Int =
                compareValues(second.z, first.z)
        }
    )
    .firstOrNull {
        MercatorProjection
            .convertToBounds(it, it.scheme)
            .contains(point.normalized())
    }

@ExperimentalPangeaApi
public fun Iterable<DataTile<SunPackedData>>.retain() {
    forEach { it.data?.retain() }
}

@ExperimentalPangeaApi
public fun Iterable<DataTile<SunPackedData>>.release() {
    forEach { it.data?.release() }
}
