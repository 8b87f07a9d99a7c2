package com.torlelor.asset.quantum.core.utils

import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

@PublishedApi
internal val utilsGson = Gson()

/**
 * Reads a list whose items are either T already or maps of T's JSON fields; null when this is not
 * a list.
 */
inline fun <reified T> Any.asListOf(): List<T>? =
    (this as? List<*>)?.mapNotNull { item ->
        item as? T ?: item?.let { utilsGson.fromJson(utilsGson.toJsonTree(it), T::class.java) }
    }

/**
 * Sets the value at a dotted path such as "state.content.stream" or "visit.user", following the
 * models' JSON names. A missing object on the way leaves everything unchanged.
 */
fun setValueForPath(path: String, value: Any?, state: State, visit: Visit) {
    val parts = path.split('.')
    var target: Any = when (parts.first()) {
        "state" -> state
        "visit" -> visit
        else -> throw IllegalArgumentException("Unknown root in $path")
    }
    for ((index, part) in parts.drop(1).withIndex()) {
        val field = generateSequence<Class<*>>(target.javaClass) { it.superclass }
            .flatMap { it.declaredFields.asSequence() }
            .firstOrNull { it.name == part || it.getAnnotation(SerializedName::class.java)?.value == part }
            ?: throw IllegalArgumentException("No $part in $path")
        field.isAccessible = true
        if (index == parts.size - 2) {
            field.set(target, value)
            return
        }
        target = field.get(target) ?: return
    }
}
