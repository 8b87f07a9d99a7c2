/*
 * Recycler view holder for the home page header: settings and search buttons, plus a horizontal
 * strip of widgets that snaps one page at a time. Button taps go to whichever handler the latest
 * update call supplied. Each update rebinds the widget adapter with the view model's widgets and
 * the same handler.
 */
package com.velbelix.spectrumnews

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.adapters.WidgetAdapter
import com.velbelix.spectrumnews.databinding.HomePageHeaderBinding
import com.velbelix.spectrumnews.helpers.AccessibilityHelper
import com.velbelix.spectrumnews.utils.setOnSingleClickListener
import com.velbelix.spectrumnews.viewmodel.HomePageHeaderHandler
import com.velbelix.spectrumnews.viewmodel.HomePageHeaderLayoutViewModel

class HomePageHeaderCell(
        binding: HomePageHeaderBinding,
        context: Context
) : ReusableViewHolder(binding) {

    private val widgetRecyclerView: RecyclerView = binding.widgetRecyclerView
    private val adapter = WidgetAdapter(context = context)
    /**
     * Null until the first update, so taps made before then do nothing.
     */
    private var handler: HomePageHeaderHandler? = null

    init {
        binding.gotoSettingsButton.setOnSingleClickListener {
            handler?.onSettingsButtonTapped()
        }
        binding.gotoSearchButton.setOnSingleClickListener {
            handler?.onSearchButtonTapped()
        }
        AccessibilityHelper.makeHeader(binding.mainLogo)

        widgetRecyclerView.apply {
            setHasFixedSize(true)
            adapter = this@HomePageHeaderCell.adapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
        // The snap helper makes each fling settle on a single widget instead of stopping partway
        // between two.
        PagerSnapHelper().attachToRecyclerView(widgetRecyclerView)
    }

    fun update(viewModel: HomePageHeaderLayoutViewModel) {
        handler = viewModel.handler
        adapter.updateWithWidgets(viewModel.widgets, viewModel.handler)
    }
}
