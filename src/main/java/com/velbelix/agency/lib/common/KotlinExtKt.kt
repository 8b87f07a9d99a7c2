package com.velbelix.agency.lib.common

import kotlinx.coroutines.Job

/** Check if a [Job] is null or if it's not active. */
fun Job?.isNullOrNotActive(): Boolean = this == null || this.isActive == false

/** Reverse [isNullOrNotActive]. */
fun Job?.isNotNullAndIsActive(): Boolean = isNullOrNotActive().not()

/** Puts the [keyValue] pair into this map. */
fun <K, V> HashMap<K, V>.put(keyValue: Pair<K, V>): V? = put(keyValue.first, keyValue.second)
