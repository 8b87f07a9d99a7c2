/*
 * Holds the optional alert array for the alert list screen and converts it to and from a Bundle
 * under the key "alerts". fromBundle returns null alerts when the key is missing or its value is
 * null, and casts each element to Alert.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import androidx.navigation.NavArgs
import com.velbelix.spectrumnews.data.Alert

data class AlertListFragmentArgs(
  val alerts: Array<Alert>? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelableArray("alerts", this.alerts)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AlertListFragmentArgs {
      // Sets the class loader so the Alert parcelables can be unmarshalled.
      bundle.classLoader = AlertListFragmentArgs::class.java.classLoader
      val __alerts : Array<Alert>?
      if (bundle.containsKey("alerts")) {
        val __array = bundle.getParcelableArray("alerts")
        __alerts = if (__array != null) {
          Array(__array.size) {
             index -> __array[index] as Alert
          }
        } else {
          null
        }
      } else {
        __alerts = null
      }
      return AlertListFragmentArgs(__alerts)
    }
  }
}
