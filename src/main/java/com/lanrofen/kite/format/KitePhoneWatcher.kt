/*
 * Reformats an EditText's input as a phone number shaped "(XXX) XXX-XXXX" while the user types.
 * After each edit, afterTextChanged rebuilds the text from its digits and inserts separators from
 * getSeparators. addTrailingSpace keeps a space typed after ")". updateValue then writes the
 * result back, detaching the watcher around setText.
 */
package com.lanrofen.kite.format

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText

@Deprecated(message = "KitePhoneWatcher will no longer be supported.")
class KitePhoneWatcher (private val field: EditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    private val maxPhoneFormatChars = 13

    override fun afterTextChanged(s: Editable?) {
        if (TextUtils.isEmpty(s)) {
            return
        }
        val last = s!!.length - 1
        var lastDigitIndex = 0
        for (i in 0..last) {
            if (s[i].isDigit()) {
                lastDigitIndex = i
            }
            if (i == last) break
        }

        val str = StringBuilder()
        var currIndex = 0
        // Only input indices 0 through 13 are read, which matches the 14-character full format,
        // and the loop also stops at the last character.
        for (i in 0..maxPhoneFormatChars) {
            // currIndex counts output characters, so separators land at output positions 0, 4, 5
            // and 9, and the bound stops them running past the last digit. For "(2125",
            // lastDigitIndex is 4, and before the "5" the loop adds ")" and " ", giving "(212) 5".
            while (((currIndex <= lastDigitIndex + 1) and !TextUtils.isEmpty(getSeparators(currIndex)))) {
                str.append(getSeparators(currIndex))
                currIndex += 1
            }

            if (s[i].isDigit()) {
                str.append(s[i])
                currIndex += 1
            }

            if (i == last) break
        }
        if (addTrailingSpace(s, last)) {
            str.append(' ')
        }
        updateValue(str.toString())
    }

    private fun updateValue(phone: String) {
        field.removeTextChangedListener(this)
        field.setText(phone)
        field.setSelection(phone.length)
        field.addTextChangedListener(this)
    }

    private fun getSeparators(index: Int): String {
        return when (index) {
            5 -> " "
            4 -> ")"
            9 -> "-"
            0 -> "("
            else -> ""
        }
    }

    /**
     * A space is not a digit and would otherwise be dropped. For "(212) ", end is 5 and chars[4]
     * is ")", so one space is kept, and "(212)  " also yields a single space.
     */
    private fun addTrailingSpace(chars: CharSequence, end: Int): Boolean {
        if (end < 4) {
            return false
        }
        if (chars[end] != ' ') {
            return false
        }
        return ((chars[end - 1] == ')') or ((chars[end - 1] == ' ') and (chars[end - 2] == ')')))
    }

}
