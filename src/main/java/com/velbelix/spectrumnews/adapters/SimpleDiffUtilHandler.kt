package com.velbelix.spectrumnews.adapters

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff of two lists for an adapter: items are the same when [areSame] says so (equality by
 * default), and unchanged when [areSameContent] says so.
 */
abstract class SimpleDiffUtilHandler<T>(private val oldList: List<T>, private val newList: List<T>) : DiffUtil.Callback() {

    open fun areSame(a: T, b: T): Boolean = a == b

    abstract fun areSameContent(a: T, b: T): Boolean

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        areSame(oldList[oldItemPosition], newList[newItemPosition])

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        areSameContent(oldList[oldItemPosition], newList[newItemPosition])
}
