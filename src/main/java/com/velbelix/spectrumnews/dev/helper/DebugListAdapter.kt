/*
 * Backs a list of debug rows. Each descriptor's type picks a layout id, which also serves as the
 * view type. Header and environment rows get their own cells, and every other layout is inflated
 * by BaseAdapter. Header-style rows are marked as accessibility headings before BaseAdapter binds
 * them. Every other row has its descriptor bound as obj and this adapter bound as handler, which
 * is how onRowClicked and onSwitchClicked are reached. A tap either runs the descriptor's lambda
 * or opens its deep link.
 */
package com.velbelix.spectrumnews.dev.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.ViewDataBinding
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.adapters.BaseAdapter
import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.databinding.DevItemEnvironmentBinding
import com.velbelix.spectrumnews.databinding.DevItemHeaderBinding
import com.velbelix.spectrumnews.dev.DevEnvironmentsCell
import com.velbelix.spectrumnews.dev.DevHeaderCell
import com.velbelix.spectrumnews.helpers.AccessibilityHelper

// Renders debug list rows from their descriptors and handles row and switch clicks.

class DebugListAdapter(
    private var descriptors: List<DebugListItemDescriptor>
): BaseAdapter(), DebugListAdapterHandler {
    /**
     * Indexes directly into descriptors, so a position at or past getItemCount throws rather than
     * returning null.
     */
    override fun getObjForPosition(position: Int): DebugListItemDescriptor {
        return descriptors[position]
    }
    /**
     * Header and environment cells keep BaseAdapter's binding. Other rows bypass it and receive an
     * explicit variable map instead.
     */
    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        if (holder is DevHeaderCell) {
            AccessibilityHelper.makeHeader(holder.itemView)
            super.onBindViewHolder(holder, position)
        }
        else if (holder is DevEnvironmentsCell) {
            // Only the environment cell's header view becomes the accessibility heading, not the
            // whole row.
            AccessibilityHelper.makeHeader(holder.header as View)
            super.onBindViewHolder(holder, position)
        }
        else {
            val obj = getObjForPosition(position)
            // Binding this adapter as handler gives the row layout access to the two click
            // callbacks below.
            val bindingMap = mapOf(
                com.velbelix.spectrumnews.BR.obj to obj,
                com.velbelix.spectrumnews.BR.handler to this
            )
            holder.bind(bindingMap)
        }
    }

    override fun getItemCount(): Int {
        return descriptors.count()
    }
    /**
     * The when is exhaustive over DebugListItemType, so adding a type requires a layout here. The
     * returned id comes back as viewType in onCreateViewHolder.
     */
    override fun getLayoutIdForPosition(position: Int): Int {
        return when(descriptors[position].type) {
            DebugListItemType.HEADER -> R.layout.dev_item_header
            DebugListItemType.NAVIGATION -> R.layout.dev_item_navigation
            DebugListItemType.ACTION -> R.layout.dev_item_action
            DebugListItemType.SWITCH -> R.layout.dev_item_switch
            DebugListItemType.ENVIRONMENTS -> R.layout.dev_item_environment
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReusableViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ViewDataBinding
        val holder: ReusableViewHolder
        // Only the header and environment layouts get dedicated cell classes. Any other id returns
        // early from BaseAdapter, so the registration below never runs for those rows here.
        when (viewType) {
            R.layout.dev_item_header -> {
                binding = DevItemHeaderBinding.inflate(inflater, parent, false)
                holder = DevHeaderCell(binding)
                // The holder is the lifecycle owner, so the binding's observed data follows the
                // cell rather than the screen.
                binding.lifecycleOwner = holder
            }
            R.layout.dev_item_environment -> {
                binding = DevItemEnvironmentBinding.inflate(inflater, parent, false)
                holder = DevEnvironmentsCell(binding)
                binding.lifecycleOwner = holder
            }
            else -> return super.onCreateViewHolder(parent, viewType)
        }

        // Custom cells are marked created and added to BaseAdapter's viewHolders list, because
        // this branch bypasses the super call that would otherwise create them.
        holder.markCreated()
        viewHolders.add(holder)
        return holder
    }
    /**
     * For a NAVIGATION row, a non-blank urlString wins and the action runs only when the URL is
     * null or blank; for example, "  " falls through to the action. A descriptor whose class
     * doesn't match its type fails the safe cast and does nothing, as do HEADER, SWITCH and
     * ENVIRONMENTS rows.
     */
    override fun onRowClicked(obj: DebugListItemDescriptor, context: Context?) {
        when(obj.type) {
            DebugListItemType.NAVIGATION -> {
                (obj as? DebugListNavigationDescriptor)?.let { navigationObject ->
                    val urlString = navigationObject.urlString
                    if (!urlString.isNullOrBlank()) {
                        navigateDeepLink(urlString, context)
                    }
                    else {
                        navigationObject.action?.invoke()
                    }
                }
            }
            DebugListItemType.ACTION -> {
                (obj as? DebugListActionDescriptor)?.let {
                    it.action.invoke()
                }
            }
            else -> return
        }
    }
    override fun onSwitchClicked(switch: CompoundButton, obj: DebugListSwitchDescriptor) {
        // Requiring a press or accessibility focus ignores check changes made in code, such as
        // restoring state on bind, so only a user's toggle flips the flag.
        if (switch.isPressed || switch.isAccessibilityFocused) {
            obj?.toggleOnSwitchChanged?.invoke()
        }
    }
    /**
     * Opens the URL with an ACTION_VIEW intent. NEW_TASK lets a non-activity context start it, and
     * a null context makes the call do nothing.
     */
    private fun navigateDeepLink(urlString: String, context: Context?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context?.startActivity(intent)
    }
}
