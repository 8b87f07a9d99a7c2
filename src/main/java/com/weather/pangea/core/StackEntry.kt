package com.weather.pangea.core

/**
 * An item added to or removed from a [Stack], with its index at that time.
 */
data class StackEntry<TypeT>(val id: String, val item: TypeT, val index: Int)

/**
 * An item of a [Stack] moved from [previousIndex] to [index].
 */
data class StackArrangedEvent<TypeT>(val id: String, val item: TypeT, val index: Int, val previousIndex: Int)
