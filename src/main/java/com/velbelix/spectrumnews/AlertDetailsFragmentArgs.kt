/*
 * Carries the alert detail key as a navigation argument, writing it into a Bundle under
 * "alertDetailKey" and rebuilding it from one, so both methods must use the same key string.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import androidx.navigation.NavArgs

data class AlertDetailsFragmentArgs(
    val alertDetailKey: String? = ""
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("alertDetailKey", this.alertDetailKey)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlertDetailsFragmentArgs {
            bundle.classLoader = AlertDetailsFragmentArgs::class.java.classLoader
            val __alertDetailKey : String?
            if (bundle.containsKey("alertDetailKey")) {
                __alertDetailKey = bundle.getString("alertDetailKey")
            } else {
                __alertDetailKey = ""
            }
            return AlertDetailsFragmentArgs(__alertDetailKey)
        }
    }
}
