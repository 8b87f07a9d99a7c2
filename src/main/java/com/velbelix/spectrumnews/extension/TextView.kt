package com.velbelix.spectrumnews.extension

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage

/**
 * Shows [message]'s text with its call to action as a link: the call-to-action words in the text,
 * or added after it, hand the message's destination to [onClick].
 */
fun TextView.setSpannableMessage(message: CivicEngineMessage, onClick: (String) -> Unit) {
    val text = if (message.messageText.contains(message.ctaText)) message.messageText else "${message.messageText} ${message.ctaText}"
    val start = text.lastIndexOf(message.ctaText)
    this.text = SpannableString(text).apply {
        if (message.ctaText.isNotEmpty()) {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onClick(message.ctaDestination)
            }, start, start + message.ctaText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    movementMethod = LinkMovementMethod.getInstance()
}
