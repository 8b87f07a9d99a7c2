/*
 * Shows closure alerts in a vertical list, using either the array passed in through navigation
 * arguments or, when that is null or empty, the closings fetched for the region saved in
 * preferences. Fetched alert lists are flattened into their closings and pushed into the adapter
 * through a view model that Koin shares with the host activity. The adapter is built in
 * onCreateView and told in onDestroyView that the view is gone.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbelix.spectrumnews.adapters.ClosureAlertListAdapter
import com.velbelix.spectrumnews.databinding.FragmentClosureAlertListBinding
import com.velbelix.spectrumnews.helpers.BetweenRowDecorator
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.viewmodel.ClosureAlertViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * A simple screen to represent a list of closures
 */
class ClosureAlertListFragment : Fragment() {

    /** Reference to recyclerView */
    private lateinit var closureAlertListRecyclerView: RecyclerView

    /* Adapters for recycler views */
    private lateinit var closureAlertListAdapter: ClosureAlertListAdapter

    /**
     * Koin's sharedViewModel scopes this instance to the host activity, so other fragments of that
     * activity see the same alerts.
     */
    private val closureAlertViewModel by sharedViewModel<ClosureAlertViewModel>()

    private val navigationArguments by navArgs<ClosureAlertListFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // A null array from the arguments is treated the same as an empty one.
        val listOfClosures = navigationArguments.closures.orEmpty()

        // No closures were passed in, so fetch them for the saved region
        if (listOfClosures.isEmpty()) {

            // When no region or no ravenId is saved, nothing is fetched and the list stays empty.
            SharedPreferenceManager.getRegion(context)?.ravenId?.let { ravenId ->

                closureAlertViewModel.closureAlert.observe(viewLifecycleOwner) { closureAlertList ->
                    closureAlertListAdapter.update(closureAlertList.flatMap { it.closings })
                }

                // The observer above only fires once the view lifecycle has started, and by then
                // the adapter has been assigned below.
                closureAlertViewModel.fetchClosureAlert(ravenId)
            }
        }

        val viewDataBinding = FragmentClosureAlertListBinding.inflate(inflater, container, false).apply {

            lifecycleOwner = viewLifecycleOwner
        }


        closureAlertListRecyclerView = viewDataBinding.closureAlertListRecyclerView
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        closureAlertListRecyclerView.layoutManager = linearLayoutManager
        closureAlertListRecyclerView.setHasFixedSize(true)

        // The list starts from the passed closures, so it is empty whenever the fetch path above
        // was taken.
        closureAlertListAdapter = object : ClosureAlertListAdapter(listOfClosures.toList(), requireContext()) {}
        closureAlertListRecyclerView.adapter = closureAlertListAdapter

        ContextCompat.getDrawable(requireContext(), R.drawable.gray_divider)?.let {
            closureAlertListRecyclerView.addItemDecoration(
                BetweenRowDecorator(
                    it,
                    1
                )
            )
        }

        return viewDataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        closureAlertListAdapter.setLifecycleDestroyed()
    }

}
