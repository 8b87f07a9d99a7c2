/*
 * Shows a modal dialog whose title, message, button text and store link all come from fragment
 * arguments. newInstance writes them under the keys that onCreateDialog reads, so they are
 * restored along with the fragment. The only way out is the button, which opens the link with an
 * ACTION_VIEW intent.
 */
package com.velbelix.spectrumnews

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/**
 * The force-upgrade dialog: it can't be dismissed, and its button opens the store page.
 */
class UpdateDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and taps outside the dialog don't close it.
        isCancelable = false
        // Throws if the fragment was created without arguments rather than through newInstance.
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(KEY_TITLE))
            .setMessage(args.getString(KEY_MESSAGE))
            .setPositiveButton(args.getString(KEY_BUTTON_TEXT)) { _, _ ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(args.getString(KEY_STORE_LINK))))
            }
            .create()
    }

    /**
     * newInstance writes these keys and onCreateDialog reads them, so renaming one on only one
     * side leaves that field null.
     */
    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_STORE_LINK = "storeLink"
        private const val KEY_BUTTON_TEXT = "updateButtonText"

        fun newInstance(title: String, message: String, storeLink: String, updateButtonText: String) =
            UpdateDialogFragment().apply {
                // Arguments, unlike fields, are restored when the fragment is recreated, so the
                // dialog comes back with the same text.
                arguments = bundleOf(
                    KEY_TITLE to title,
                    KEY_MESSAGE to message,
                    KEY_STORE_LINK to storeLink,
                    KEY_BUTTON_TEXT to updateButtonText,
                )
            }
    }
}
