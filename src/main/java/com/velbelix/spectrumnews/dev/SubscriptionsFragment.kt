/*
 * Shows the news topic subscriptions in a vertical list and lets the user drop all of them at
 * once. The view model's subscriptions LiveData feeds the adapter. fetchSubscriptions hands
 * viewModel::fetchSubscriptions to FirebaseManager.getToken to refresh that data. The unsubscribe
 * button starts one unsubscribe task per listed topic, waits for all of them, then fetches again.
 */
package com.velbelix.spectrumnews.dev

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.velbelix.spectrumnews.adapters.SubscriptionsListAdapter
import com.velbelix.spectrumnews.databinding.FragmentSubscriptionsBinding
import com.velbelix.spectrumnews.extension.applyInsets
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.viewmodel.NewsSubscriptionsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubscriptionsFragment : Fragment() {

    private val viewModel: NewsSubscriptionsViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding = FragmentSubscriptionsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.toolbar.root.setupBackNavigationTracking(requireActivity(), findNavController())
        binding.toolbar.root.applyInsets()
        binding.subscriptionsRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.subscriptionsRecyclerView.setHasFixedSize(true)
        // Starts empty; the observer below replaces the rows whenever subscriptions changes.
        val adapter = SubscriptionsListAdapter(emptyList())
        binding.subscriptionsRecyclerView.adapter = adapter
        binding.unsubscribeButton.setOnClickListener {
            val tasks = mutableListOf<Task<Void>>()
            // If no list has loaded yet, value is null and no tasks are started.
            viewModel.subscriptions.value?.forEach {
                tasks.add(FirebaseManager.unsubscribeToTopic(it.name))
            }
            // whenAllComplete finishes even when some unsubscribes fail, and at once for an empty
            // list, so the refresh always runs.
            Tasks.whenAllComplete(tasks).addOnCompleteListener {
                fetchSubscriptions()
            }
        }
        // The !! throws if the LiveData ever holds null.
        viewModel.subscriptions.observe(viewLifecycleOwner) { adapter.update(it!!) }
        fetchSubscriptions()
        return binding.root
    }

    private fun fetchSubscriptions() : Task<String> {
        return FirebaseManager.getToken(viewModel::fetchSubscriptions)
    }
}
