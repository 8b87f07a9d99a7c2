@file:JvmName("MapViewportKt")

package com.weather.pangea.map

import com.weather.pangea.core.Stack
import com.weather.pangea.layer.Layer

internal fun Iterable<Layer>.isAnimationLoading(): Boolean {
    return any { it.isAnimate && it.isLoading }
}

// Index of the layer among the stacked layers that share its slot
internal fun Stack<Layer>.slottedIndexOf(layer: Layer): Int {
    val filtered = order.filter { id ->
        get(id)?.slot == layer.slot
    }

    // Returns -1 if the layer's id is not in order; ids whose get is null are skipped. Example:
    // order [a TOP, b BOTTOM, c TOP], c gives 1.
    return filtered.indexOf(layer.id)
}
