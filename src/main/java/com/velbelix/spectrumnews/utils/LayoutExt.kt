/*
 * Data-binding adapters and view helpers for single-click listeners, top and bottom margins and
 * accessibility setup, plus a LiveData observer that removes itself after its first non-null
 * value.
 */
package com.velbelix.spectrumnews.utils

import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

@BindingAdapter("onSingleClick")
fun View.setOnSingleClickListener(l: View.OnClickListener?) {
    if (l != null) {
        // Each listener is wrapped in OnSingleClickListener; a null listener clears any listener
        // set before.
        setOnClickListener(OnSingleClickListener(l))
    } else {
        setOnClickListener(null)
    }
}

@BindingAdapter("android:layout_marginTop")
fun View.setTopMargin(topMargin: Float) {
    // Margins change only when the layout params are MarginLayoutParams, and the Float is
    // truncated, so 12.7 becomes 12.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        (layoutParams as ViewGroup.MarginLayoutParams).topMargin = topMargin.toInt()
    }
}

@BindingAdapter("android:layout_marginBottom")
fun View.setBottomMarginData(bottomMargin: Float) {
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = bottomMargin.toInt()
    }

    (layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams = it }
}

fun View.setBottomMargin(bottomMargin: Int) {
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = bottomMargin
    }

    (layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams = it }
}

@BindingAdapter("accessibilityHelperFunction")
fun View.updateAccessibilitySettings(function: (view: View) -> Unit) {
    // The binding supplies the function, and it receives this view.
    function.invoke(this)
}

fun View.setOnSingleClickListener(l: (View) -> Unit) {
    setOnClickListener(OnSingleClickListener(l))
}

/**
 * Extension method on LiveData that notifies the observer of every value and
 * removes it after the first non-null value
 */
fun <T> LiveData<T>.observeOnceNonNull(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        // Null values still reach the wrapped observer but keep it registered; the first non-null
        // value removes this wrapper, not the observer that was passed in.
        override fun onChanged(t: T) {
            observer.onChanged(t)
            if (t != null) {
                removeObserver(this)
            }
        }
    })
}
