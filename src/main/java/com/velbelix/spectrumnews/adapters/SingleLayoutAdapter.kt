package com.velbelix.spectrumnews.adapters

import androidx.annotation.LayoutRes

/**
 * A [BaseAdapter] whose rows all inflate the same layout.
 */
abstract class SingleLayoutAdapter(@LayoutRes private val layoutId: Int) : BaseAdapter() {
    override fun getLayoutIdForPosition(position: Int): Int = layoutId
}
