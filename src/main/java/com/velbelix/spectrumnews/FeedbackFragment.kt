package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.velbelix.spectrumnews.databinding.FragmentFeedbackBinding
import com.velbelix.spectrumnews.extension.applyInsets
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking

/**
 * The feedback form: the page at [FeedbackFragmentArgs.feedbackUrl], opened from the home feed or
 * the settings, shown in the app below a toolbar that goes back.
 */
class FeedbackFragment : Fragment() {

    private val args: FeedbackFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFeedbackBinding.inflate(inflater, container, false)
        binding.toolbar.root.setupBackNavigationTracking(requireActivity(), findNavController())
        binding.toolbar.root.applyInsets()
        binding.feedbackWebView.apply {
            // The form's own links and its submission stay in this view.
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            loadUrl(args.feedbackUrl)
        }
        return binding.root
    }
}
