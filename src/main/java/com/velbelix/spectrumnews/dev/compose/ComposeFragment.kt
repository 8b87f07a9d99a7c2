/*
 * Base for fragments whose whole view is Compose: onCreateView builds a ComposeView that draws the
 * subclass's content inside SpectrumNewsTheme.
 */
package com.velbelix.spectrumnews.dev.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import com.velbelix.spectrumnews.theme.SpectrumNewsTheme

internal abstract class ComposeFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = content { SpectrumNewsTheme(content = content) }

    /**
     * Each subclass supplies its screen here; the theme wrapping comes from onCreateView, so
     * subclasses should not apply SpectrumNewsTheme again.
     */
    abstract val content: @Composable () -> Unit
}
