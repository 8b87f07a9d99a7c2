/*
 * Carries the one required navigation argument of the politics address search, the destination to
 * open after a successful search, to and from a Bundle or SavedStateHandle. toBundle and
 * toSavedStateHandle write it under the key "onSuccessDestination", and fromBundle and
 * fromSavedStateHandle read that same key back, so the key must match in all four. Each method
 * checks at run time whether PoliticsHubDestination is Parcelable or Serializable, and throws
 * UnsupportedOperationException when it is neither. The readers throw IllegalArgumentException for
 * a missing key or a null value.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velbelix.spectrumnews.politicshub.PoliticsHubDestination
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * Navigation arguments for the politics address search. Once built, onSuccessDestination is always
 * non-null.
 */
data class PoliticsAddressSearchFragmentArgs(
  public val onSuccessDestination: PoliticsHubDestination,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(PoliticsHubDestination::class.java)) {
      result.putParcelable("onSuccessDestination", this.onSuccessDestination as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PoliticsHubDestination::class.java)) {
      result.putSerializable("onSuccessDestination", this.onSuccessDestination as Serializable)
    } else {
      throw UnsupportedOperationException(PoliticsHubDestination::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(PoliticsHubDestination::class.java)) {
      // The key and the type check are the same as in toBundle, so fromSavedStateHandle reads this
      // value back.
      result.set("onSuccessDestination", this.onSuccessDestination as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PoliticsHubDestination::class.java)) {
      result.set("onSuccessDestination", this.onSuccessDestination as Serializable)
    } else {
      throw UnsupportedOperationException(PoliticsHubDestination::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PoliticsAddressSearchFragmentArgs {
      // The class loader is set before reading so that the Bundle can rebuild a stored destination
      // of an app class.
      bundle.setClassLoader(PoliticsAddressSearchFragmentArgs::class.java.classLoader)
      val __onSuccessDestination : PoliticsHubDestination?
      if (bundle.containsKey("onSuccessDestination")) {
        if (Parcelable::class.java.isAssignableFrom(PoliticsHubDestination::class.java) ||
            Serializable::class.java.isAssignableFrom(PoliticsHubDestination::class.java)) {
          // bundle.get returns whatever object is under the key, and the cast throws
          // ClassCastException if it is of another type.
          __onSuccessDestination =
              bundle.get("onSuccessDestination") as PoliticsHubDestination?
        } else {
          throw UnsupportedOperationException(PoliticsHubDestination::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected here, with its own message apart from
        // the missing-key case below.
        if (__onSuccessDestination == null) {
          throw IllegalArgumentException("Argument \"onSuccessDestination\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"onSuccessDestination\" is missing and does not have an android:defaultValue")
      }
      // The value is non-null here because the missing and null cases have both thrown above.
      return PoliticsAddressSearchFragmentArgs(__onSuccessDestination)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PoliticsAddressSearchFragmentArgs {
      val __onSuccessDestination : PoliticsHubDestination?
      if (savedStateHandle.contains("onSuccessDestination")) {
        if (Parcelable::class.java.isAssignableFrom(PoliticsHubDestination::class.java) ||
            Serializable::class.java.isAssignableFrom(PoliticsHubDestination::class.java)) {
          __onSuccessDestination =
              savedStateHandle.get<PoliticsHubDestination?>("onSuccessDestination") as
              PoliticsHubDestination?
        } else {
          throw UnsupportedOperationException(PoliticsHubDestination::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__onSuccessDestination == null) {
          throw IllegalArgumentException("Argument \"onSuccessDestination\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"onSuccessDestination\" is missing and does not have an android:defaultValue")
      }
      return PoliticsAddressSearchFragmentArgs(__onSuccessDestination)
    }
  }
}
