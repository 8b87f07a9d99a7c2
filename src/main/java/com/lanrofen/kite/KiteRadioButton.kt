package com.lanrofen.kite

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.radiobutton.MaterialRadioButton

/**
 * Radio button for XML layouts, themed with Widget.Kite.RadioButton so its checked circle takes
 * the Kite primary colour.
 */
open class KiteRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialRadioButton(ContextThemeWrapper(context, R.style.Widget_Kite_RadioButton), attrs)
