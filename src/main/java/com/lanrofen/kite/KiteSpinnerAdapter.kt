/*
 * Supplies spinner rows from a list of strings, with an optional hint entry in front at position
 * 0. getView, getDropDownView, getItem and isHint all index the same showList, so after clearHint
 * removes the hint every later item moves down by one. The closed spinner view colors the hint
 * with a theme color and real items with a selector, while drop-down rows get no color change.
 * setErrorState and clearErrorState retint the spinner's background apart from the list.
 */
package com.lanrofen.kite

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat

open class KiteSpinnerAdapter(val context: Context, listItems: Array<String>, private val hint: String? = null) :
    BaseAdapter() {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Items [A, B] with hint H become [H, A, B], so getCount is 3.
     */
    private val showList: ArrayList<String> = arrayListOf()

    init {
        showList.addAll(listItems)
        // A null or empty hint adds no entry, and position 0 is then a real item.
        if (!TextUtils.isEmpty(hint)) {
            showList.add(0, hint!!)
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val rowHolder: RowHolder
        val row: View
        // A recycled convertView must have come from this method, because its tag is cast to
        // RowHolder.
        if (convertView == null) {
            row = mInflater.inflate(R.layout.kite_spinner_selection, parent, false)
            rowHolder = RowHolder(row)
            row.tag = rowHolder
        } else {
            row = convertView
            rowHolder = convertView.tag as RowHolder
        }
        rowHolder.label.text = showList[position]
        // The color is set on every bind because a recycled row may last have shown the hint.
        rowHolder.label.setTextColor(getTextColor(position))
        return row
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val rowHolder: RowHolder
        val row: View
        if (convertView == null) {
            // This uses a separate layout and sets no text color, so the hint row is styled like
            // the other items.
            row = mInflater.inflate(R.layout.kite_spinner_row, parent, false)
            rowHolder = RowHolder(row)
            row.tag = rowHolder
        } else {
            row = convertView
            rowHolder = convertView.tag as RowHolder
        }
        rowHolder.label.text = showList[position]
        return row
    }

    override fun getItem(position: Int): String {
        return showList[position]
    }

    /**
     * IDs equal positions, so they shift after clearHint.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return showList.size
    }

    private fun getTextColor(position: Int): ColorStateList {
        if (isHint(position)) {
            val themeOut = TypedValue()
            context.theme.resolveAttribute(R.attr.kiteSpinnerTextHintColor, themeOut, true)
            return AppCompatResources.getColorStateList(context, themeOut.resourceId)
        } else {
            return AppCompatResources.getColorStateList(context, R.color.kite_spinner_text_selector)
        }
    }

    /**
     * Removes the hint only while it is still the first entry, then notifies the spinner so it
     * rebinds its rows.
     */
    fun clearHint() {
        if (!TextUtils.isEmpty(hint) && showList.isNotEmpty() && showList[0] == hint) {
            showList.removeAt(0)
            notifyDataSetChanged()
        }
    }

    /**
     * Tints the spinner background with the theme's kiteErrorColor and leaves it unchanged when no
     * color list resolves.
     */
    fun setErrorState(spinner: KiteSpinner) {
        val themeOut = TypedValue()
        context.theme.resolveAttribute(R.attr.kiteErrorColor, themeOut, true)
        val colorStateList = AppCompatResources.getColorStateList(context, themeOut.resourceId)

        if (colorStateList != null) {
            ViewCompat.setBackgroundTintList(spinner, colorStateList)
        }
    }

    /**
     * Restores the highlight selector tint that setErrorState replaced.
     */
    fun clearErrorState(spinner: KiteSpinner) {
        val colorStateList = AppCompatResources.getColorStateList(context, R.color.kite_spinner_highlight_selector)

        if (colorStateList != null) {
            ViewCompat.setBackgroundTintList(spinner, colorStateList)
        }
    }

    /**
     * The check on showList[0] makes this false after clearHint, even at position 0.
     */
    fun isHint(position: Int): Boolean {
        return position == 0 && !TextUtils.isEmpty(hint) && showList[0] == hint
    }

    private class RowHolder(row: View?) {
        /**
         * Both row layouts must contain a TextView with the id text1.
         */
        val label: TextView = row?.findViewById(android.R.id.text1) as TextView
    }
}
