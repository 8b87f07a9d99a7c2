package com.velbelix.spectrumnews.cast

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.velbelix.spectrumnews.R

/**
 * Tells the viewer that what they watch can't be cast (the graphs' action_global_to_unable_to_cast);
 * its button closes it.
 */
class UnableCastDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.unable_to_cast_title)
            .setMessage(R.string.unable_to_cast_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
