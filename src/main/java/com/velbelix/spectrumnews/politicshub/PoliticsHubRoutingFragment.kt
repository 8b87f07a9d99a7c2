package com.velbelix.spectrumnews.politicshub

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.velbelix.spectrumnews.R

/**
 * Opens the screen that a politics hub link (spectrumnews://politicshub/...) names, by the "path"
 * the link leaves (extension/FragmentExtensions.navigateToInternalDeepLink): explore your
 * government, which asks for the voter's address first when none is saved, or else the politics
 * page at that path, as a section's page. It shows nothing itself: the screen it opens takes its
 * place, so going back returns to the page the link was on.
 */
class PoliticsHubRoutingFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val path = requireArguments().getString("path").orEmpty()
        val (destinationId, arguments) =
            if (path.contains(PATH_EXPLORE_YOUR_GOVERNMENT)) R.id.explore_government_dest to null
            else R.id.sectionListDetailsFragment to bundleOf("path" to path)
        findNavController().navigate(destinationId, arguments, navOptions { popUpTo(R.id.politicsHubRoutingFragment) { inclusive = true } })
    }

    companion object {
        /** What the path of an explore your government link holds. */
        private const val PATH_EXPLORE_YOUR_GOVERNMENT = "government"
    }
}
