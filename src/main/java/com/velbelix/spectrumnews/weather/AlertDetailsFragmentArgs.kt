/*
 * Holds the optional alert detail key passed to a destination and moves it into and out of a
 * Bundle or SavedStateHandle under the name "alertDetailKey"; both readers fall back to an empty
 * string only when that name is absent.
 */
package com.velbelix.spectrumnews.weather

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AlertDetailsFragmentArgs(
  val alertDetailKey: String? = ""
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("alertDetailKey", this.alertDetailKey)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("alertDetailKey", this.alertDetailKey)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AlertDetailsFragmentArgs {
      // Uses this class's class loader so the bundle's contents can be unparcelled when read.
      bundle.classLoader = AlertDetailsFragmentArgs::class.java.classLoader
      val __alertDetailKey : String?
      if (bundle.containsKey("alertDetailKey")) {
        __alertDetailKey = bundle.getString("alertDetailKey")
      } else {
        __alertDetailKey = ""
      }
      return AlertDetailsFragmentArgs(__alertDetailKey)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AlertDetailsFragmentArgs {
      val __alertDetailKey : String?
      if (savedStateHandle.contains("alertDetailKey")) {
        __alertDetailKey = savedStateHandle["alertDetailKey"]
      } else {
        __alertDetailKey = ""
      }
      return AlertDetailsFragmentArgs(__alertDetailKey)
    }
  }
}
