/*
 * Checks finished phone and email strings, and both checks return false on empty input. A phone
 * number must match "(XXX) XXX-XXXX" exactly, with area code and exchange starting 2 to 9.
 */
package com.lanrofen.kite.format

import android.text.TextUtils

@Deprecated(message = "KiteValidator will no longer be supported.")
open class KiteValidator {

    companion object {

        fun isValidPhone(phone: String): Boolean{
            if(TextUtils.isEmpty(phone)) return false

            val s ="\\([2-9]{1}[0-9]{2}\\)\\s[2-9]{1}[0-9]{2}-[0-9]{4}"
            return phone.matches(s.toRegex())
        }

        fun isValidEmail(email: String): Boolean{
            if(TextUtils.isEmpty(email)) return false

            return email.matches(("[a-zA-Z0-9!#$%&'*+\\-/=?^_`{|}~]+" +
                    "(\\.[a-zA-Z0-9!#$%&'*+\\-/=?^_`{|}~]+)*@" +
                    "[a-zA-Z0-9]{1}[a-zA-Z0-9\\-]*" +
                    "(\\.[a-zA-Z0-9]{1}[a-zA-Z0-9\\-]+)+").toRegex())
        }
    }
}
