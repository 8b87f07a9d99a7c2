/*
 * A RecyclerView cell showing top election races in a horizontal ViewPager2, with tabs kept in
 * step by a TabLayoutMediator. updateTopRaces stores the view model and section flag, and passes
 * the race view models to the inner adapter only once the layouts are loaded. Whenever a page is
 * selected, a callback moves a global layout listener onto that page's view, which remeasures it
 * and can grow the pager's height. The same callback reports the viewed race and the swipe
 * direction to analytics, reading race names from the view model that updateTopRaces stored.
 */
package com.velbelix.spectrumnews.election

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.adapters.ElectionTopRacesAdapter
import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.databinding.CellElectionTopRacesBinding
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.viewmodel.HomePageHandler
import com.velbelix.spectrumnews.viewmodel.TopRaceElectionLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.TopRacesElectionLayoutViewModel

class ElectionTopRacesCell(binding: CellElectionTopRacesBinding, homePageHandler: HomePageHandler? = null) :
    ReusableViewHolder(binding) {

    internal val racesViewPager: ViewPager2 = binding.topRacesViewPager

    private val tabLayout: TabLayout = binding.topRacesTabLayout
    private val adapter: ElectionTopRacesAdapter = ElectionTopRacesAdapter(homePageHandler = homePageHandler)
    /**
     * Index of the last selected page, used by trackPageDirection to work out the direction;
     * because it starts at 0, an initial selection of page 0 reports no swipe.
     */
    private var currentPosition: Int = 0
    private var viewModel: TopRacesElectionLayoutViewModel? = null

    // Minimum height for the viewpager - based off the height of the largest view from the viewholders
    private var itemHeight = binding.root.resources.getDimensionPixelSize(R.dimen.top_races_widget_min_height)

    /**
     * Set by updateTopRaces and used only to choose the analytics page name.
     */
    private var isSectionAdapter: Boolean = false

    init {
        racesViewPager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = this@ElectionTopRacesCell.adapter
        }
        // The tabs get no text; the mediator only keeps the tab count and the selected tab matched
        // to the pager's pages.
        TabLayoutMediator(tabLayout, racesViewPager) { _, _ ->
            // No title is needed for the tabs.
        }.attach()

        // Set up a callback to account for changes in the selected child's height.
        racesViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            private var view: View? = null
            private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                // Update the ViewPager's height whenever the child's height is updated.
                view?.let { updatePagerHeightForChild(it) }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Move the layout listener to the newly selected child view of the RecyclerView.
                view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
                // The pager's first child is its internal RecyclerView; if the selected page has
                // not been laid out yet, findViewByPosition returns null and no listener is
                // attached.
                view = (racesViewPager.getChildAt(0) as RecyclerView).layoutManager?.findViewByPosition(position)
                view?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
                // Forces a layout pass, so the listener fires and the height is checked for the
                // newly shown page.
                view?.requestLayout()
                trackContentDisplayed(position)
                trackPageDirection(position)
            }
        })
    }

    fun trackContentDisplayed(position: Int) {
        val racesDataMap = mapOf(
            "actionPageName" to pageName,
            "event" to "raceViewed",
            "raceName" to getRaceTitle(position),
            "cardOrder" to position.toString()
        )

        AdobeAnalyticsManager.trackAction("contentDisplayed", racesDataMap)
    }

    fun trackPageDirection(position: Int) {
        var actionType = ""
        // For example, if currentPosition is 1, selecting 2 reports swipeRight, selecting 0
        // reports swipeLeft, and reselecting 1 reports nothing.
        if (position > currentPosition) {
            actionType = "swipeRight"
        } else if (position < currentPosition) {
            actionType = "swipeLeft"
        }
        currentPosition = position

        if (actionType.isNotEmpty()) {
            val dataMap = mapOf(
                "actionPageName" to pageName,
                "raceName" to getRaceTitle(position)
            )

            AdobeAnalyticsManager.trackAction(actionType, dataMap)
        }
    }

    fun updateTopRaces(viewModel: TopRacesElectionLayoutViewModel, isSectionAdapter: Boolean, positionInMainAdapter: Int) {
        this.viewModel = viewModel
        this.isSectionAdapter = isSectionAdapter
        if (viewModel.areLayoutsLoaded) {
            viewModel.races.value?.let { adapter.updateLayouts(viewModels = it, positionInMainAdapter = positionInMainAdapter) }
        }
    }

    private val pageName: String
        get() = if (isSectionAdapter) "Sections List" else "Home"

    private fun getRaceTitle(position: Int): String {
        // Falls back to a blank name when no view model has been set or its races are not
        // available.
        return viewModel?.races?.value?.get(position)?.analyticsName() ?: ""
    }

    internal fun updatePagerHeightForChild(view: View) {
        // Posting defers the measurement until after the current layout pass, so view.width holds
        // its laid-out value.
        view.post {
            val wMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY)
            val hMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            // Measuring with the exact width and an unspecified height gives the page's natural
            // content height.
            view.measure(wMeasureSpec, hMeasureSpec)

            // The height only ever grows: if itemHeight is 300 and a page measures 420, the pager
            // becomes 420; a later page measuring 350 leaves it at 420.
            if (racesViewPager.layoutParams.height != view.measuredHeight && itemHeight < view.measuredHeight) {
                itemHeight = view.measuredHeight
                racesViewPager.layoutParams = (racesViewPager.layoutParams as ViewGroup.LayoutParams).apply {
                    height = itemHeight
                }
            }
        }
    }
}
