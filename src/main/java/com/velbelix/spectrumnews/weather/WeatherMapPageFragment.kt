/*
 * Shows a list of weather map options in a RecyclerView and reports taps to an optional delegate.
 * newInstance stores the selection mode and the options in the arguments bundle. loadFromBundle
 * reads them back, from saved state when present and otherwise from the arguments. onViewCreated
 * then wraps each option in a MapOptionViewModel and hands the list to MapOptionsAdapter. In
 * single-selection mode, a tap on an unchecked row clears the other rows first. In multi-selection
 * mode, a tap toggles the row.
 */
package com.velbelix.spectrumnews.weather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.adapters.BaseAdapter
import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.utils.setOnSingleClickListener
import com.velbelix.spectrumnews.viewmodel.weather.MapOptionViewModel
import com.velbelix.spectrumnews.viewmodel.weather.WeatherMapOption
import com.velbelix.spectrumnews.weather.adapter.WeatherOptionDelegate
import java.io.Serializable

class WeatherMapPageFragment : Fragment() {

    companion object {
        private const val BUNDLE_ALLOW_MULTIPLE = "WeatherMapPageFragmentAllowMultiple"
        private const val BUNDLE_ITEMS = "WeatherMapPageFragmentItems"

        /**
         * Runs success with the value cast to T when it is a T, and runs fail otherwise. The
         * reified T is what makes the runtime type check possible.
         */
        inline fun <reified T> tryCast(instance: Any?, success: (T) -> Unit, fail: () -> Unit) {
            if (instance is T) {
                success(instance)
                return
            }
            fail()
        }

        fun newInstance(allowMultiple: Boolean, items: List<WeatherMapOption>): WeatherMapPageFragment {
            return WeatherMapPageFragment().apply {
                arguments = bundleOf(BUNDLE_ALLOW_MULTIPLE to allowMultiple,
                    BUNDLE_ITEMS to items)
            }
        }
    }

    private var allowMultiple = false
    private var delegate: WeatherOptionDelegate? = null
    private var items = listOf<WeatherMapOption>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The fields are loaded here, before the view exists, so onViewCreated already sees them.
        loadFromBundle(savedInstanceState)

        return inflater.inflate(R.layout.fragment_weather_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)

        val models = items.map { MapOptionViewModel(it) }
        recyclerView.adapter = MapOptionsAdapter(allowMultiple, models, delegate)
    }

    /**
     * The delegate is kept in no bundle, so it must be set on each fragment instance before
     * onViewCreated builds the adapter.
     */
    fun setOptionListenerDelegate(weatherOptionDelegate: WeatherOptionDelegate) {
        delegate = weatherOptionDelegate
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(BUNDLE_ALLOW_MULTIPLE, allowMultiple)
        // A list that is not Serializable is stored as null, and loadFromBundle then falls back to
        // an empty list.
        outState.putSerializable(BUNDLE_ITEMS, items as? Serializable?)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        loadFromBundle(savedInstanceState)
    }

    private fun loadFromBundle(savedInstanceState: Bundle?) {
        // Saved state takes precedence over the creation arguments.
        val bundle = savedInstanceState ?: arguments

        allowMultiple = bundle?.getBoolean(BUNDLE_ALLOW_MULTIPLE) ?: false

        @Suppress("UNCHECKED_CAST")
        items = bundle?.get(BUNDLE_ITEMS) as? List<WeatherMapOption> ?: listOf()
    }

    inner class MapOptionsAdapter(private val allowMultiple: Boolean,
                                  private val items: List<MapOptionViewModel>,
                                  private val delegate: WeatherOptionDelegate?) : BaseAdapter() {

        override fun getObjForPosition(position: Int): Any {
            return items[position]
        }

        override fun getLayoutIdForPosition(position: Int): Int {
            return R.layout.weather_option_row
        }

        override fun getItemCount(): Int {
            return items.count()
        }

        override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)

            holder.itemView.setOnSingleClickListener {
                val option = items[position]
                val isChecked = option.checked.value ?: false

                // Example in single mode: row A is checked and row B is unchecked. Tapping B
                // clears both rows, then selects B and notifies the delegate. Tapping A again
                // changes nothing.
                if (!allowMultiple && !isChecked) {
                    for (item in items) {
                        item.select(false)
                    }
                }

                // In multi mode, the delegate is notified both when a row is checked and when it
                // is unchecked.
                if (allowMultiple || !isChecked) {
                    option.select(!isChecked)

                    delegate?.onItemSelected(option.option)
                }
            }
        }
    }
}
