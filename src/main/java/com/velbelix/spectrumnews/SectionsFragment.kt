/*
 * Shows the region's news sections in a vertical list and opens a section's details when a row is
 * tapped. The view model, built with the stored region, supplies the first list. Each resume
 * replaces that list with the sections of the region read again from preferences. The view binding
 * and the adapter exist only between onCreateView and onDestroyView, which releases them in a
 * fixed order. An analytics state is recorded each time the view is created, and a page view on
 * every resume.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbelix.agency.lib.stream.analytics.QuantumAnalytics.PageView as QuantumPageReporter
import com.velbelix.spectrumnews.adapters.SectionsListAdapter
import com.velbelix.spectrumnews.adapters.SectionsListAdapterHandler
import com.velbelix.spectrumnews.data.SpectrumSection
import com.velbelix.spectrumnews.databinding.FragmentSectionsBinding
import com.velbelix.spectrumnews.extension.navigateSafe
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking
import com.velbelix.spectrumnews.helpers.BetweenRowDecorator
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.viewmodel.SectionsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Fragment for the Sections list
 */
class SectionsFragment : Fragment(), SectionsListAdapterHandler {

    /**
     * Resolved lazily on first use in onCreateView, so the region is read once at that point; a
     * region changed later reaches the list only through the refresh in onResume.
     */
    private val sectionsViewModel: SectionsViewModel by viewModel { parametersOf(SharedPreferenceManager.getRegion(requireContext())) }
    private var binding: FragmentSectionsBinding? = null
    private var sectionsListAdapter: SectionsListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentSectionsBinding.inflate(inflater, container, false)

        // The sections destination is given as the top level, and the fallback up listener returns
        // false, so an up press it cannot handle is reported as not handled.
        binding?.appbar?.let { bar ->
            bar.toolbar.root.setupBackNavigationTracking(
                activity = requireActivity(),
                navController = findNavController(),
                appBarConfiguration = AppBarConfiguration.Builder(setOf(R.id.sections_dest))
                    .setOpenableLayout(null)
                    .setFallbackOnNavigateUpListener { false }
                    .build()
            )
            // Pads the app bar by the system bars' top inset and consumes the insets, so views
            // below it do not apply the same inset again.
            ViewCompat.setOnApplyWindowInsetsListener(bar.root) { v, insets ->
                val statusBarInsetHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                v.setPadding(v.paddingLeft, statusBarInsetHeight, v.paddingRight, v.paddingBottom)
                return@setOnApplyWindowInsetsListener WindowInsetsCompat.CONSUMED
            }
        }

        sectionsListAdapter = SectionsListAdapter(
            handler = this,
            sections = sectionsViewModel.sections
        )

        binding?.sectionsListRecyclerView?.apply {
            adapter = sectionsListAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // The divider is added only if the drawable resolves; otherwise the rows show without
            // one.
            AppCompatResources.getDrawable(requireContext(), R.drawable.inset_divider)
                ?.let { newDivider ->
                    addItemDecoration(BetweenRowDecorator(drawable = newDivider, startAt = 1))
                }
            setHasFixedSize(true)
        }

        //Track state when page loads
        AdobeAnalyticsManager.trackState(pageName = "Sections List", reqs = sectionsViewModel.buildAnalyticsRequirements(SharedPreferenceManager.getRegion(context)))
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // A null region or a null section list leaves the adapter showing what it already has.
        SharedPreferenceManager.getRegion(context)?.sections?.let {
            sectionsListAdapter?.refreshSections(it)
        }
        QuantumPageReporter.pageViewSection()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearResources()
    }

    /**
     * The keys title and path must match the argument names the details destination reads, or it
     * receives no values.
     */
    override fun onSectionClicked(obj: SpectrumSection) {
        //Navigate to section details fragment
        findNavController().navigateSafe(
            R.id.action_sectionsFragment_to_sectionListDetailsFragment,
            bundleOf(
                "title" to obj.name,
                "path" to obj.path
            )
        )
    }

    /**
     * Detaches the adapter before telling it its lifecycle ended and dropping both references, so
     * nothing keeps the destroyed view alive while the fragment instance outlives its view.
     */
    private fun clearResources() {
        binding?.sectionsListRecyclerView?.adapter = null
        sectionsListAdapter?.setLifecycleDestroyed()
        sectionsListAdapter = null
        binding = null
    }

}
