/*
 * Shows the title and full text of the measure passed in the navigation arguments, under a toolbar
 * that tracks back navigation and takes the window insets.
 */
package com.velbelix.spectrumnews.politicshub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.velbelix.spectrumnews.databinding.FragmentMeasureDescriptionBinding
import com.velbelix.spectrumnews.extension.applyInsets
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking

/**
 * A ballot measure's whole text under its title, opened from the measure screen's "show more".
 */
class MeasureDescriptionFragment : Fragment() {
    private val args: MeasureDescriptionFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMeasureDescriptionBinding.inflate(inflater, container, false)
        // The measure arrives whole in the arguments, so nothing is fetched; both texts are set
        // once, when the view is created.
        binding.measureTitleTextView.text = args.measure.title
        binding.measureDescriptionTextView.text = args.measure.text
        binding.toolbar.setupBackNavigationTracking(requireActivity(), findNavController())
        binding.toolbar.applyInsets()
        return binding.root
    }
}
