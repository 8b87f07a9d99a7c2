package com.velbelix.spectrumnews.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.velbelix.spectrumnews.BR

/**
 * The view type is the layout id itself, so onCreateViewHolder can inflate viewType directly
 * without a lookup table.
 */
abstract class BaseAdapter : RecyclerView.Adapter<ReusableViewHolder>() {

    /**
     * Every holder ever created is kept here and never removed, so setLifecycleDestroyed can reach
     * all of them, including recycled ones.
     */
    protected val viewHolders = mutableListOf<ReusableViewHolder>()

    /**
     * This function should return the view model for the incoming item position.
     * @param[position] the position in the recycler
     * @return [Any] the view model for the incoming position
     */
    protected abstract fun getObjForPosition(position: Int): Any?

    /**
     * This function should return the layout id for the incoming item position.
     * @param[position] the position in the recycler
     * @return [Int] the layout for the incoming position
     */
    @LayoutRes
    protected abstract fun getLayoutIdForPosition(position: Int): Int

    /**
     * This function is called by the RecyclerView when the view holder is attached to the window.
     * @param[holder] the view holder that is attached to the window
     */
    override fun onViewAttachedToWindow(holder: ReusableViewHolder) {
        super.onViewAttachedToWindow(holder)

        holder.markAttach()
    }

    /**
     * This function is called by the RecyclerView when the view holder is detached from the window.
     * @param[holder] the view holder that is detached from the window
     */
    override fun onViewDetachedFromWindow(holder: ReusableViewHolder) {
        super.onViewDetachedFromWindow(holder)

        holder.markDetach()
    }

    /**
     * This function is called when a new view holder has to be created.
     * @param[parent] the view group the new view will be attached to
     * @param[viewType] the layout id to inflate
     * @return [ReusableViewHolder] the new view holder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReusableViewHolder {
        // DataBindingUtil.inflate returns null for a layout without a data-binding root, so such a
        // layout fails here at once.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            viewType,
            parent,
            false
        )!!

        return ReusableViewHolder(binding).apply {
            // The holder is the binding's own lifecycle owner, so bound observers follow the
            // create, attach, detach and destroy marks.
            binding.lifecycleOwner = this
            markCreated()
            viewHolders.add(this)
        }
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the [RecyclerView.ViewHolder.itemView] to reflect the item at the given position.
     *
     * @param holder The view holder which should be updated to represent the contents of the item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        val obj = getObjForPosition(position)

        holder.bind(mapOf(BR.obj to obj))
        // Flushes the bindings now, so the row shows its data before it is measured rather than on
        // the next frame.
        holder.binding.executePendingBindings()
    }

    /**
     * Return the view type of the item at [position] for the purposes of view recycling.
     * Allows differentiation of item types via layout id.
     * @param [position] position to query
     * @return integer value identifying the type of the view needed to represent the item at [position]. Type codes need not be contiguous.
     */
    @LayoutRes
    override fun getItemViewType(position: Int): Int = getLayoutIdForPosition(position)

    /**
     * Marks all view holders as destroyed
     */
    fun setLifecycleDestroyed() {
        // Call when the host is destroyed. Holders are not removed from the list afterwards.
        viewHolders.forEach { it.markDestroyed() }
    }
}
