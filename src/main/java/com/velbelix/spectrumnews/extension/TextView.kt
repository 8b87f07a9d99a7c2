/*
 * Builds a TextView's text from a message, with a tappable call to action appended after it.
 */
package com.velbelix.spectrumnews.extension

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage

/**
 * Shows [message]'s text followed by its call to action, which, tapped, hands its destination to
 * [onClick].
 */
fun TextView.setSpannableMessage(message: CivicEngineMessage, onClick: (String) -> Unit) {
    val text = SpannableStringBuilder(message.messageText)
    // With an empty call-to-action text, only the message is shown, and the movement method is
    // left as it was.
    if (message.ctaText.isNotEmpty()) {
        if (text.isNotEmpty()) text.append(" ")
        // For example, "Vote" plus a space gives start 5, so the span over "Learn more" covers 5
        // to 15.
        val start = text.length
        text.append(message.ctaText)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick(message.ctaDestination)
        }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod, taps never reach the ClickableSpan.
        movementMethod = LinkMovementMethod.getInstance()
    }
    this.text = text
}
