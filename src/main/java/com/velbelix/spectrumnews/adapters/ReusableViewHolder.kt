package com.velbelix.spectrumnews.adapters

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder that is its own LifecycleOwner. The adapter drives its state by hand so bound
 * LiveData follows attach and detach.
 */
open class ReusableViewHolder constructor(val binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.root), LifecycleOwner {
    private var wasPaused = false
    private val lifecycleRegistry = LifecycleRegistry(this)

    init {
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    fun bind(bindings: Map<Int, Any?>) {
        bindings.forEach {
            binding.setVariable(it.key, it.value)
        }
        // Bindings apply now rather than on the next frame, so a recycled view never shows the
        // previous item's data.
        binding.executePendingBindings()
    }

    fun markCreated() {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    /**
     * The first attach goes only to STARTED. A reattach after a detach goes to RESUMED, which
     * dispatches ON_START then ON_RESUME.
     */
    fun markAttach() {
        if (wasPaused) {
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
            wasPaused = false
        } else {
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
    }

    /**
     * Dropping to CREATED stops observers while the view is off screen but keeps them registered.
     * A destroyed holder stays destroyed: the screens destroy their adapters' holders before
     * detaching them, and the served lifecycle refuses to leave DESTROYED.
     */
    fun markDetach() {
        if (lifecycleRegistry.currentState == Lifecycle.State.DESTROYED) return
        wasPaused = true
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    fun markDestroyed() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
}
