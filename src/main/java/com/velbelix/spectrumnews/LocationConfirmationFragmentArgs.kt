/*
 * Holds the single required Boolean argument of the location confirmation screen and converts it
 * to and from a Bundle or a SavedStateHandle under the key "returnOnConfirmation". Converting out
 * and back yields an equal instance: for example, true is written as returnOnConfirmation=true and
 * reads back as LocationConfirmationFragmentArgs(true).
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LocationConfirmationFragmentArgs(
  public val returnOnConfirmation: Boolean
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("returnOnConfirmation", this.returnOnConfirmation)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("returnOnConfirmation", this.returnOnConfirmation)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): LocationConfirmationFragmentArgs {
      // Sets the class loader the bundle uses if it has to unparcel its values, before any key is
      // read.
      bundle.setClassLoader(LocationConfirmationFragmentArgs::class.java.classLoader)
      val __returnOnConfirmation : Boolean
      // The key must be present; a missing value throws instead of falling back, because there is
      // no default.
      if (bundle.containsKey("returnOnConfirmation")) {
        __returnOnConfirmation = bundle.getBoolean("returnOnConfirmation")
      } else {
        throw IllegalArgumentException("Required argument \"returnOnConfirmation\" is missing and does not have an android:defaultValue")
      }
      return LocationConfirmationFragmentArgs(__returnOnConfirmation)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        LocationConfirmationFragmentArgs {
      val __returnOnConfirmation : Boolean?
      if (savedStateHandle.contains("returnOnConfirmation")) {
        __returnOnConfirmation = savedStateHandle["returnOnConfirmation"]
        // The handle can hold null under a present key, which a Boolean argument cannot accept, so
        // that case throws here.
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
