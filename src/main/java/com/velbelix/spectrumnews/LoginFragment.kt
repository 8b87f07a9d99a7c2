/*
 * Shows a login page in a WebView with JavaScript enabled, loading the URL passed in the fragment
 * arguments under LOGIN_URL.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.velbelix.spectrumnews.databinding.FragmentLoginBinding

class LoginFragment : Fragment() {

    companion object {
        const val LOGIN_URL = "loginURL"
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = FragmentLoginBinding.inflate(inflater, container, false)


        binding.loginWebView.settings.javaScriptEnabled = true

        // If the argument is missing, nothing is loaded and the WebView stays blank.
        arguments?.getString(LOGIN_URL)?.let {
            binding.loginWebView.loadUrl(it)
        }

        return binding.root
    }
}
