/*
 * Shows weather map options in a list and lets the user toggle them, either one at a time or
 * several at once. newInstance packs the mode flag and option list into arguments, and
 * loadFromBundle reads them back, preferring saved state over arguments. It runs before the view
 * is inflated and again when view state is restored. onViewCreated wraps each option in a
 * MapOptionViewModel for MapOptionsAdapter, which reports each accepted toggle to the delegate.
 * The delegate is held only in a field, so after the fragment is recreated it must be set again
 * for selections to be reported.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.velbelix.spectrumnews.adapters.BaseAdapter
import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.adapters.WeatherOptionDelegate
import com.velbelix.spectrumnews.utils.setOnSingleClickListener
import com.velbelix.spectrumnews.viewmodel.MapOptionViewModel
import com.velbelix.spectrumnews.viewmodel.WeatherMapOption
import java.io.Serializable

class WeatherMapPageFragment : Fragment() {
    private var allowMultiple: Boolean = false
    private var items: List<WeatherMapOption> = listOf()
    private var delegate: WeatherOptionDelegate? = null

    fun setOptionListenerDelegate(weatherOptionDelegate: WeatherOptionDelegate) {
        this.delegate = weatherOptionDelegate
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(BUNDLE_ALLOW_MULTIPLE, allowMultiple)
        // If the list is not Serializable, null is stored, and the next restore falls back to an
        // empty list.
        outState.putSerializable(BUNDLE_ITEMS, items as? Serializable)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The fields must be loaded here, because onViewCreated builds the adapter from them.
        loadFromBundle(savedInstanceState)
        return inflater.inflate(R.layout.fragment_weather_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val mediaOptionsRecyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
        // Each row model is built from the items as loaded at view creation, so later changes to
        // the field do not reach the list.
        val models = items.map { MapOptionViewModel(it) }
        mediaOptionsRecyclerView.adapter = MapOptionsAdapter(allowMultiple, models, delegate)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        loadFromBundle(savedInstanceState)
    }

    private fun loadFromBundle(savedInstanceState: Bundle?) {
        val bundle = savedInstanceState ?: arguments
        allowMultiple = bundle?.getBoolean(BUNDLE_ALLOW_MULTIPLE) ?: false
        // A missing key or any value that is not a list leaves the screen with no options rather
        // than failing.
        val items = bundle?.get(BUNDLE_ITEMS)
        items.tryCast<List<WeatherMapOption>>(success = {
            this.items = it
        }, fail = {
            this.items = listOf()
        })
    }

    /**
     * Holds its own copies of the mode, models and delegate, taken when it is built.
     */
    inner class MapOptionsAdapter(
        private val allowMultiple: Boolean,
        private val items: List<MapOptionViewModel>,
        private val delegate: WeatherOptionDelegate?
    ) : BaseAdapter() {

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // The position is captured at bind time and the item is looked up only when the row is
            // clicked.
            holder.itemView.setOnSingleClickListener {
                val item = items[position]
                val selected = item.checked.value == true
                // In single-choice mode, selecting a new item clears all others first
                if (!allowMultiple && !selected) {
                    items.forEach { f ->
                        f.select(false)
                    }
                }
                // A click on an unselected item selects it, but a click on a selected item does
                // nothing, so single mode always keeps a selection once one exists. Multiple mode
                // simply flips the clicked item.
                if (allowMultiple || !selected) {
                    item.select(!selected)
                    delegate?.onItemSelected(item.option)
                }
            }
        }

        override fun getLayoutIdForPosition(position: Int): Int {
            return R.layout.weather_option_row
        }

        override fun getObjForPosition(position: Int): Any {
            return items[position]
        }
    }

    companion object {
        private const val BUNDLE_ALLOW_MULTIPLE = "WeatherMapPageFragmentAllowMultiple"
        private const val BUNDLE_ITEMS = "WeatherMapPageFragmentItems"

        /**
         * Runs success with the value cast to T when the runtime type check passes, and fail
         * otherwise, including when the value is null.
         */
        inline fun <reified T> Any?.tryCast(success: (T) -> Unit, fail: () -> Unit) {
            if (this is T) success(this) else fail()
        }

        fun newInstance(
            allowMultiple: Boolean,
            items: List<WeatherMapOption>
        ): WeatherMapPageFragment {
            val fragment = WeatherMapPageFragment()
            fragment.arguments = bundleOf(
                BUNDLE_ALLOW_MULTIPLE to allowMultiple,
                BUNDLE_ITEMS to items
            )
            return fragment
        }
    }
}
