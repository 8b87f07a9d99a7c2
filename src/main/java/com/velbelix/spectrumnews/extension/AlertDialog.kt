package com.velbelix.spectrumnews.extension

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat

/**
 * Marks the title of a shown dialog as a heading for screen readers.
 */
fun AlertDialog.applyAccessibilityHeaderToTitle(): AlertDialog = apply {
    findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.let { ViewCompat.setAccessibilityHeading(it, true) }
}
