/*
 * A dialog fragment whose view is a themed FullscreenDialog with empty content, wired so that the
 * dialog's dismiss request closes this fragment.
 */
package com.velbelix.spectrumnews.dev.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.compose.content
import com.velbelix.spectrumnews.components.FullscreenDialog
import com.velbelix.spectrumnews.theme.SpectrumNewsTheme

internal class ComposeFullscreenTestDialogFragment : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = content {
        SpectrumNewsTheme {
            // remember keyed on the fragment keeps the same dismiss reference across
            // recompositions, so FullscreenDialog is not handed a new callback each time.
            val onDismissRequest = remember(this) { ::dismiss }
            FullscreenDialog(onDismissRequest) {
            }
        }
    }
}
