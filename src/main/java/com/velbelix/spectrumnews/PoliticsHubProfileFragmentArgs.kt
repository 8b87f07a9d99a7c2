/*
 * Holds the single required Profile navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "profile". Every conversion checks at run time whether Profile is
 * Parcelable or Serializable, trying Parcelable first, and throws UnsupportedOperationException
 * when it is neither. The two readers reject a missing key or a stored null with
 * IllegalArgumentException, so any instance built through them holds a non-null profile.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.velbelix.spectrumnews.data.politicshub.Profile

import java.io.Serializable

data class PoliticsHubProfileFragmentArgs(
  val profile: Profile
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
      // Parcelable is checked first, so a Profile implementing both interfaces is stored as a
      // Parcelable.
      result.putParcelable("profile", this.profile as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Profile::class.java)) {
      result.putSerializable("profile", this.profile as Serializable)
    } else {
      throw UnsupportedOperationException(Profile::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
      // Uses the same type dispatch and key as toBundle, so fromSavedStateHandle can read the
      // result back.
      result.set("profile", this.profile as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Profile::class.java)) {
      result.set("profile", this.profile as Serializable)
    } else {
      throw UnsupportedOperationException(Profile::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PoliticsHubProfileFragmentArgs {
      // The class loader is set before reading so the Bundle can resolve the Profile class when
      // restoring it.
      bundle.classLoader = PoliticsHubProfileFragmentArgs::class.java.classLoader
      val __profile : Profile?
      if (bundle.containsKey("profile")) {
        if (Parcelable::class.java.isAssignableFrom(Profile::class.java) ||
            Serializable::class.java.isAssignableFrom(Profile::class.java)) {
          // Bundle.get returns the stored object untyped; casting to Profile? lets a stored null
          // reach the explicit check below, which turns it into an IllegalArgumentException.
          __profile = bundle.get("profile") as Profile?
          if (__profile == null) {
            throw IllegalArgumentException("Argument \"profile\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(Profile::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // With no default value declared, an absent key is an error rather than a fallback.
        throw IllegalArgumentException("Required argument \"profile\" is missing and does not have an android:defaultValue")
      }
      return PoliticsHubProfileFragmentArgs(__profile)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PoliticsHubProfileFragmentArgs {
      val __profile : Profile?
      if (savedStateHandle.contains("profile")) {
        if (Parcelable::class.java.isAssignableFrom(Profile::class.java) ||
            Serializable::class.java.isAssignableFrom(Profile::class.java)) {
          // A key that is present but mapped to null is treated the same as in fromBundle and
          // rejected below.
          __profile = savedStateHandle.get<Profile?>("profile")
          if (__profile == null) {
            throw IllegalArgumentException("Argument \"profile\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(Profile::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"profile\" is missing and does not have an android:defaultValue")
      }
      return PoliticsHubProfileFragmentArgs(__profile)
    }
  }
}
