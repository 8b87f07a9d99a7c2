// Stand-in for Mapbox Maps v11's value helpers, which no registry here serves.
package com.mapbox.maps.extension.style.utils

import com.mapbox.bindgen.Value

inline fun <reified T> Value.unwrapToTyped(): T = contents as T

fun <T> Value.unwrapToTyped(clazz: Class<T>): T = clazz.cast(contents)
