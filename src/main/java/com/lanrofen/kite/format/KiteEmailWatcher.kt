/*
 * Filters an EditText's email input as the user types, keeping only letters, digits and a fixed
 * set of punctuation allowed in addresses. After each edit, afterTextChanged rebuilds the text
 * from the allowed characters, and updateValue writes it back with the cursor at the end.
 */
package com.lanrofen.kite.format

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText

@Deprecated(message = "KiteEmailWatcher will no longer be supported.")
class KiteEmailWatcher (private val field: EditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (TextUtils.isEmpty(s)) {
            return
        }
        val last = s!!.length - 1
        val str = StringBuilder()
        for (i in 0..last) {
            // isLetterOrDigit accepts any Unicode letter or digit, so "é" is kept, while a space
            // or comma is dropped.
            if (s[i].isLetterOrDigit() or isValidSpecialCharacter(s[i])) {
                str.append(s[i])
            }
            if (i == last) break
        }
        updateValue(str.toString())
    }

    private fun updateValue(email: String) {
        // The watcher detaches itself before setText so that writing the text does not call
        // afterTextChanged again, and it reattaches afterwards so later typing is still filtered.
        field.removeTextChangedListener(this)
        field.setText(email)
        field.setSelection(email.length)
        field.addTextChangedListener(this)
    }

    private fun isValidSpecialCharacter(chr: Char): Boolean {
        return when (chr) {
            '!' -> true
            '#' -> true
            '$' -> true
            '%' -> true
            '&' -> true
            '\'' -> true
            '*' -> true
            '+' -> true
            '-' -> true
            '/' -> true
            '=' -> true
            '?' -> true
            '^' -> true
            '_' -> true
            '`' -> true
            '{' -> true
            '|' -> true
            '}' -> true
            '~' -> true
            '.' -> true
            '@' -> true
            else -> false
        }
    }

}
