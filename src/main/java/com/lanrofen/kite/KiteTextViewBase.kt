/*
 * Deprecated base text view that uses the depTextViewStyleBody theme attribute by default, while
 * the three-argument constructor passes the caller's attribute through so subclasses can choose
 * their own style.
 */
package com.lanrofen.kite

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

@Deprecated(message = "Use AppCompatTextView with Kite TextView style.")
abstract class KiteTextViewBase : AppCompatTextView {

    constructor(context: Context) : super(context, null, R.attr.depTextViewStyleBody)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, R.attr.depTextViewStyleBody)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttribute: Int) : super(
        context,
        attrs,
        defStyleAttribute
    )

}
