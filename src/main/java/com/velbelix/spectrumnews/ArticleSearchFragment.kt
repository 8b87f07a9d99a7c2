/*
 * Runs the article search screen. Query changes from the search field drive searches on
 * ArticleSearchViewModel. Its LiveData results feed ArticleSearchAdapter and analytics. Taps on
 * results come back through ArticleSelectionHandler and navigate to the article details screen.
 * The sort sheet reports a chosen order back through ArticleSearchSortDelegate, which re-runs the
 * current query.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbelix.agency.lib.stream.analytics.QuantumAnalytics.PageView as QuantumPageReporter
import com.velbelix.spectrumnews.adapters.ArticleSearchAdapter
import com.velbelix.spectrumnews.adapters.ArticleSelectionHandler
import com.velbelix.spectrumnews.databinding.FragmentArticleSearchBinding
import com.velbelix.spectrumnews.extension.navigateSafe
import com.velbelix.spectrumnews.extension.applyInsetsToParent
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking
import com.velbelix.spectrumnews.helpers.DebouncingQueryTextListener
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.ExperienceTrigger
import com.velbelix.spectrumnews.managers.FeedbackManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.utils.setOnSingleClickListener
import com.velbelix.spectrumnews.viewmodel.ArticleSearchSortOption
import com.velbelix.spectrumnews.viewmodel.ArticleSearchViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ArticleSearchFragment: Fragment(), ArticleSelectionHandler, ArticleSearchSortDelegate {

	/**
	 * Resolved through Koin's viewModel delegate and scoped to this fragment, so the search state
	 * outlives view recreation.
	 */
	private val viewModel: ArticleSearchViewModel by viewModel()
	private lateinit var binding: FragmentArticleSearchBinding
	private lateinit var viewAdapter: ArticleSearchAdapter
	private lateinit var viewManager: RecyclerView.LayoutManager
	private lateinit var toolbar: Toolbar
	private lateinit var searchView: SearchView
	private lateinit var resultsView: RecyclerView
	private lateinit var sortButton: Button

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	): View? {
		// A new binding is inflated on each onCreateView, so every lateinit view field below is
		// reassigned along with it.
		binding = FragmentArticleSearchBinding.inflate(inflater, container, false)
		// Lets LiveData expressions in the layout update with the view's lifecycle rather than the
		// fragment's.
		binding.lifecycleOwner = viewLifecycleOwner
		binding.viewModel = viewModel

		viewAdapter = ArticleSearchAdapter(this)
		viewManager = LinearLayoutManager(context)
		toolbar = binding.searchToolbar
		searchView = binding.articleSearch
		sortButton = binding.sortButton

		// Forces the field open, then drops focus, so it shows expanded without starting focused.
		searchView.setActivated(true)
		searchView.onActionViewExpanded()
		searchView.isIconified = false
		searchView.clearFocus()
		searchView.setOnQueryTextListener(
				DebouncingQueryTextListener(lifecycle, { text  ->
					if(text != null) {
						// Clearing the text resets results rather than searching for an empty
						// string.
						if(text.isEmpty()){
							viewModel.clearSearch()
						} else if(!viewModel.checkAlreadySearched(text)) {
							viewModel.search(text)
							AdobeAnalyticsManager.trackAction("search",
								mapOf(
									"actionPageName" to "Search",
									"searchKeyword" to text
								))
						}
					}
				}))

		val region = SharedPreferenceManager.getRegion(context)
		// With no stored region, the view model's station code is left as it was.
		if(region != null){
			viewModel.setStationCode(region.stationCode)
		}
		// Observers use viewLifecycleOwner so they are removed with the view and are not stacked
		// when onCreateView runs again.
		viewModel.showNoResults.observe(viewLifecycleOwner, { showErrorState ->
			if(showErrorState){
				val errorTrackRequirements = viewModel.buildErrorTrackActionRequirements()
				AdobeAnalyticsManager.trackAction(
					"errorEvent",
					errorTrackRequirements)
			}
		})
		viewModel.searchResults.observe(viewLifecycleOwner, { articles ->
			viewAdapter.setArticles(articles)
			// The null check treats an unset value as not searching, so results pushed when no
			// search is active still reach the adapter but are not tracked.
			if(viewModel.userIsSearching.value == true) {
				val requirements = viewModel.buildSearchResultsAnalytics(
					SharedPreferenceManager.getRegion(
						context
					)
				)
				AdobeAnalyticsManager.trackState("Search Results", requirements)
			}
		})
		binding.searchResults.apply {
			adapter = viewAdapter
			layoutManager = viewManager
			resultsView = this
		}
		sortButton.setOnSingleClickListener {
			// A fresh sheet is built on each click, given the current sort option and this
			// fragment as the delegate that receives the choice.
			val bottomSheet = ArticleSearchSortFragment(viewModel.selectedSearchSortOption, this)
			bottomSheet.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_MaterialComponents_Dialog)
			bottomSheet.show(parentFragmentManager, bottomSheet.tag)
		}
        // Runs once per view creation, so the "Search" state is sent again whenever the view is
        // rebuilt.
        val trackSearchRequirements = viewModel.buildSearchViewAnalytics(SharedPreferenceManager.getRegion(context))
        AdobeAnalyticsManager.trackState("Search", trackSearchRequirements)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Runs here because it needs the toolbar assigned in onCreateView and an attached
		// activity.
		toolbar.setupBackNavigationTracking(requireActivity(), findNavController())
		toolbar.applyInsetsToParent()
	}

	override fun onResume() {
		super.onResume()
		// Reported on every resume, unlike the "Search" state sent from onCreateView.
		QuantumPageReporter.pageViewSearch()
	}

	override fun onArticleSelected(url: String) {
		FeedbackManager.track(ExperienceTrigger.SearchResultSelect, context)

		// The adapter's position for this url becomes the row number in the selection analytics.
		val rowNumber = viewAdapter.findIndex(url)
		val trackRequirements = viewModel.buildTrackActionRequirements(rowNumber)
		AdobeAnalyticsManager.trackAction("searchResultSelect", trackRequirements)
		val direction = bundleOf("articleUrl" to url)
		findNavController().navigateSafe(R.id.action_articleSearchFragment_to_articleDetailsFragment, direction)
	}

	override fun sortOptionSelected(sortOption: ArticleSearchSortOption) {
		viewModel.selectedSearchSortOption = sortOption
		// With no active search, the option is only stored on the view model. Otherwise the text
		// now in the field is searched again.
		if(viewModel.userIsSearching.value == true) {
			viewModel.search(searchView.query.toString())
		}
	}

}
