/*
 * Holds the popInclusiveOnCancel navigation argument and moves it into and out of a Bundle or a
 * SavedStateHandle under the key "popInclusiveOnCancel". Both readers fall back to true when the
 * key is missing, which matches the constructor default, so an empty Bundle yields
 * popInclusiveOnCancel = true.
 */
package com.velbelix.spectrumnews.auth

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class SignInRequiredFragmentArgs(
  public val popInclusiveOnCancel: Boolean = true,
) : NavArgs {
  /**
   * Both writers use the same key that the readers check, so a round trip keeps the value.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("popInclusiveOnCancel", this.popInclusiveOnCancel)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("popInclusiveOnCancel", this.popInclusiveOnCancel)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SignInRequiredFragmentArgs {
      bundle.setClassLoader(SignInRequiredFragmentArgs::class.java.classLoader)
      val __popInclusiveOnCancel : Boolean
      if (bundle.containsKey("popInclusiveOnCancel")) {
        __popInclusiveOnCancel = bundle.getBoolean("popInclusiveOnCancel")
      } else {
        __popInclusiveOnCancel = true
      }
      return SignInRequiredFragmentArgs(__popInclusiveOnCancel)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SignInRequiredFragmentArgs {
      val __popInclusiveOnCancel : Boolean?
      if (savedStateHandle.contains("popInclusiveOnCancel")) {
        // A key that is present but mapped to null is rejected, because the flag has no null form;
        // a missing key gets the default instead.
        __popInclusiveOnCancel = savedStateHandle["popInclusiveOnCancel"]
        if (__popInclusiveOnCancel == null) {
          throw IllegalArgumentException("Argument \"popInclusiveOnCancel\" of type boolean does not support null values")
        }
      } else {
        __popInclusiveOnCancel = true
      }
      return SignInRequiredFragmentArgs(__popInclusiveOnCancel)
    }
  }
}
