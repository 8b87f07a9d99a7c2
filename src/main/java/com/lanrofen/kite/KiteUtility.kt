/*
 * Deprecated static helpers for building styled error text and for reading values from resources
 * and theme attributes.
 */
package com.lanrofen.kite

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.util.TypedValue

import androidx.core.content.res.ResourcesCompat

@Deprecated(message = "KiteUtility will no longer be supported.")
class KiteUtility {

    companion object {

        /**
         * A resource id of 0 yields an empty spannable instead of a string lookup.
         */
        fun getErrorSpannableString(context: Context, resource: Int): SpannableString {
            return if (resource == 0) {
                SpannableString("")
            } else {
                getErrorSpannableString(context, context.getString(resource))
            }
        }

        fun getErrorSpannableString(context: Context, value: String): SpannableString {
            val spannable = SpannableString(value)

            val typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.kite), Typeface.NORMAL)
            val styleTheme = R.style.KiteEditErrorText

            // Both spans cover the whole string, from 0 to its length, and the exclusive flags
            // keep them from growing over text inserted at either end.
            spannable.setSpan(TextAppearanceSpan(context, styleTheme), 0, value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(KiteTypefaceSpan(typeface!!), 0, value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            return spannable
        }

        /**
         * typedValue.float reinterprets the resolved data as a float, so the resource has to be a
         * float-typed value.
         */
        fun getDimenFloat(context: Context, lineMultiplierResource: Int): Float {
            val typedValue = TypedValue()
            context.resources.getValue(lineMultiplierResource, typedValue, true)
            return typedValue.float
        }

        /**
         * Returns 0 when the theme does not set the attribute or when it resolves to an inline
         * value instead of a resource.
         */
        fun getResourceIdFromAttr(context: Context, resource: Int): Int {
            val themeOut = TypedValue()
            context.theme.resolveAttribute(resource, themeOut, true)
            return themeOut.resourceId
        }
    }
}
