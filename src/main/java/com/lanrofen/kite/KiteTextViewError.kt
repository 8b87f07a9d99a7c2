/*
 * Deprecated caption-styled text view whose text color comes from the theme's kiteErrorColor in
 * every constructor.
 */
package com.lanrofen.kite

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat

@Deprecated(message = "Use Widget.Kite.TextView.Caption1 style.")
class KiteTextViewError : KiteTextViewBase {

    constructor(context: Context) : super(context, null, R.attr.depTextViewStyleCaption) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, R.attr.depTextViewStyleCaption) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttribute: Int) : super(
        context,
        attrs,
        defStyleAttribute
    ) {
        init()
    }

    /**
     * Runs after the superclass has applied the style, so this color replaces any text color set
     * through XML or the style.
     */
    private fun init() {
        val colorResource = KiteUtility.getResourceIdFromAttr(context, R.attr.kiteErrorColor)
        setTextColor(ContextCompat.getColor(context, colorResource))
    }
}
