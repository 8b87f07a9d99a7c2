package com.velbelix.spectrumnews.politicshub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.velbelix.spectrumnews.databinding.FragmentPoliticsHubLocationBinding
import com.velbelix.spectrumnews.extension.applyInsets
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking

/**
 * Asks for the voter's home address before the politics hub's screens: the button opens the
 * address search, which goes on to [PoliticsHubLocationFragmentArgs.onSuccessDestination].
 */
class PoliticsHubLocationFragment : Fragment() {
    private val args: PoliticsHubLocationFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPoliticsHubLocationBinding.inflate(inflater, container, false)
        binding.homeAddressButton.setOnClickListener {
            findNavController().navigate(PoliticsHubLocationFragmentDirections.actionToPoliticsHubAddressSearch(args.onSuccessDestination))
        }
        binding.toolbar.root.setupBackNavigationTracking(requireActivity(), findNavController())
        binding.toolbar.root.applyInsets()
        return binding.root
    }
}
