package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * The photo and video upload form: the page at the "shareUrl" argument (the remote config's
 * `UGCUrlPath`), opened from the settings and the weather screen, shown in the app.
 */
class UserUploadFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            // The form's own pages and its submission stay in this view.
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            arguments?.getString("shareUrl")?.let { loadUrl(it) }
        }
}
