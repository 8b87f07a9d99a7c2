/*
 * Data-binding adapters for text views: setting a font resource, hiding a view whose bound string
 * is null or blank, and building text from resource-string and color pairs, each piece colored
 * separately.
 */
@file:JvmName("DataBindingAdaptersKt")

package com.velbelix.agency.lib.common

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter

@BindingAdapter("android:font")
fun TextView.setFont(@FontRes fontId: Int) {
  typeface = ResourcesCompat.getFont(context, fontId)
}

@BindingAdapter("hideWhenEmpty")
fun TextView.hideWhenEmpty(strToCheckEmpty: String?) {
    // Blank strings such as spaces also hide it; GONE removes the view from layout rather than
    // leaving empty space.
    val newVisibility = if(strToCheckEmpty.isNullOrBlank()) {
        View.GONE
    } else {
        View.VISIBLE
    }

    visibility = newVisibility
}

@BindingAdapter("spannableText")
fun TextView.applySpannableTexts(spannableTextResId: List<Pair<Int, Int>>?) {
    // A null or empty list returns early, leaving the existing text unchanged.
    spannableTextResId?.takeIf { it.isNotEmpty() } ?: return

    text = SpannableStringBuilder().apply {
        spannableTextResId
            .forEach { (textResId, colorResId) ->
                append(" ")

                val spannable = SpannableString(context.getString(textResId))
                // The span covers the whole piece but not the leading space, and exclusive flags
                // keep it from spreading onto text inserted at its edges.
                spannable.setSpan(ForegroundColorSpan(context.getColor(colorResId)), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                append(spannable)
            }
    }
}
