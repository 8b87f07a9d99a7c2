/*
 * Carries one required Boolean, returnOnConfirmation, to and from a Bundle or a SavedStateHandle
 * under the same key. Both read paths throw IllegalArgumentException when the key is absent,
 * because the argument has no default. For example, a bundle holding true yields
 * LocationConfirmationFragmentArgs(true), while an empty bundle throws.
 */
package com.velbelix.spectrumnews.location

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class LocationConfirmationFragmentArgs(
  val returnOnConfirmation: Boolean,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("returnOnConfirmation", this.returnOnConfirmation)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("returnOnConfirmation", this.returnOnConfirmation)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LocationConfirmationFragmentArgs {
      // The class loader is set before any read so the bundle unparcels its contents with this
      // class's loader.
      bundle.setClassLoader(LocationConfirmationFragmentArgs::class.java.classLoader)
      val __returnOnConfirmation : Boolean
      if (bundle.containsKey("returnOnConfirmation")) {
        __returnOnConfirmation = bundle.getBoolean("returnOnConfirmation")
      } else {
        throw IllegalArgumentException("Required argument \"returnOnConfirmation\" is missing and does not have an android:defaultValue")
      }
      return LocationConfirmationFragmentArgs(__returnOnConfirmation)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LocationConfirmationFragmentArgs {
      // The value is typed as nullable because a SavedStateHandle can hold null under a key that
      // is present.
      val __returnOnConfirmation : Boolean?
      if (savedStateHandle.contains("returnOnConfirmation")) {
        __returnOnConfirmation = savedStateHandle["returnOnConfirmation"]
        // Present but null is rejected separately from missing, since a primitive boolean cannot
        // hold null.
        if (__returnOnConfirmation == null) {
          throw IllegalArgumentException("Argument \"returnOnConfirmation\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"returnOnConfirmation\" is missing and does not have an android:defaultValue")
      }
      return LocationConfirmationFragmentArgs(__returnOnConfirmation)
    }
  }
}
