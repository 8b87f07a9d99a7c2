/*
 * Builds a section page on HomePageFragment's machinery. The view model is created lazily from the
 * "path" argument and the stored region and voter location. onCreateView sets the toolbar from the
 * "title" argument and hands the recycler view to showLayouts, and fetchPage routes loading to
 * fetchSection.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.velbelix.spectrumnews.adapters.SectionListDetailsAdapter
import com.velbelix.spectrumnews.databinding.FragmentSectionListDetailsBinding
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.viewmodel.SectionListDetailsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A section's page, opened from the sections list or a section link with the arguments "title"
 * and "path": its layouts in the home page's cells, under a toolbar with the section's title.
 */
class SectionListDetailsFragment : HomePageFragment() {

    /**
     * This screen's navigation actions: article details, politics hub routing, another section
     * page, the article list, the ballot and the politics address search.
     */
    override val navigationIds = NavigationIds(
        R.id.action_sectionsListDetailsFragment_to_articleDetailsFragment,
        R.id.action_sectionsListDetailsFragment_to_politicsHubRoutingFragment,
        R.id.action_sectionsListDetailsFragment_to_sectionListDetailsFragment,
        R.id.action_sectionsListDetailsFragment_to_articleListFragment,
        R.id.action_sectionsListDetailsFragment_to_ballot,
        R.id.action_sectionListDetailsFragment_to_politicsAddressSearchFragment,
    )
    /**
     * With a title of "Sports" this gives "Section Sports"; with no title it is "Section "
     * followed by nothing.
     */
    override val pageName: String get() = "Section ${arguments?.getString("title").orEmpty()}"

    /**
     * Built once, on first access; requireArguments throws if the fragment has no arguments. A
     * missing "path" becomes an empty string. Region and voter location are read only at that
     * moment, so later changes don't reach this view model's parameters.
     */
    override val homePageViewModel: SectionListDetailsViewModel by viewModel {
        parametersOf(requireArguments().getString("path").orEmpty(), SharedPreferenceManager.getRegion(context), SharedPreferenceManager.voterLocation(context))
    }

    override fun createAdapter() = SectionListDetailsAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSectionListDetailsBinding.inflate(inflater, container, false)
        // A missing "title" leaves the toolbar with no title.
        binding.toolbar.title = arguments?.getString("title")
        binding.toolbar.setupBackNavigationTracking(requireActivity(), findNavController())
        showLayouts(binding.layoutsRecyclerView)
        return binding.root
    }

    /**
     * The region comes from the caller, not from the one that was given to the view model when it
     * was built.
     */
    override fun fetchPage(region: SpectrumRegion?) = homePageViewModel.fetchSection(region)
}
