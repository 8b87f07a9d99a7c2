/*
 * Carries one required navigation argument, a Profile, and converts it to and from a Bundle and a
 * SavedStateHandle under the key "profile". The writers store the value as Parcelable if the
 * Profile class implements it, otherwise as Serializable, and throw UnsupportedOperationException
 * if it implements neither. The companion readers throw IllegalArgumentException when the key is
 * missing or holds null. For that reason, a Profile argument must be written before the screen
 * reads it.
 */
package com.velbelix.spectrumnews.politicshub

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velbelix.spectrumnews.data.politicshub.Profile
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * The single field is non-null, so every instance holds a real Profile.
 */
data class PoliticsHubProfileFragmentArgs(
  public val profile: Profile,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The check runs against the Profile class on each call, not against the runtime type of the
    // stored value.
    if (Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
      result.putParcelable("profile", this.profile as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Profile::class.java)) {
      result.putSerializable("profile", this.profile as Serializable)
    } else {
      // This is reached only if Profile implements neither interface, and then it is reached on
      // every call.
      throw UnsupportedOperationException(Profile::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
      result.set("profile", this.profile as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Profile::class.java)) {
      result.set("profile", this.profile as Serializable)
    } else {
      throw UnsupportedOperationException(Profile::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PoliticsHubProfileFragmentArgs {
      // Setting the loader first lets the Bundle rebuild a Parcelable Profile with this app's
      // classes.
      bundle.setClassLoader(PoliticsHubProfileFragmentArgs::class.java.classLoader)
      val __profile : Profile?
      if (bundle.containsKey("profile")) {
        if (Parcelable::class.java.isAssignableFrom(Profile::class.java) ||
            Serializable::class.java.isAssignableFrom(Profile::class.java)) {
          // If another type is stored under "profile", this cast throws ClassCastException.
          __profile = bundle.get("profile") as Profile?
        } else {
          throw UnsupportedOperationException(Profile::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key with a null value is still an error, because the property cannot hold
        // null.
        if (__profile == null) {
          throw IllegalArgumentException("Argument \"profile\" is marked as non-null but was passed a null value.")
        }
      } else {
        // An absent key always throws, because there is no default to fall back on.
        throw IllegalArgumentException("Required argument \"profile\" is missing and does not have an android:defaultValue")
      }
      // Every path before this either assigns or throws, and the null check narrows the type, so
      // the constructor gets a non-null Profile.
      return PoliticsHubProfileFragmentArgs(__profile)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        PoliticsHubProfileFragmentArgs {
      val __profile : Profile?
      if (savedStateHandle.contains("profile")) {
        // The same class test as in fromBundle applies here. A SavedStateHandle read needs no
        // class-loader step.
        if (Parcelable::class.java.isAssignableFrom(Profile::class.java) ||
            Serializable::class.java.isAssignableFrom(Profile::class.java)) {
          // get returns null for a missing key, but contains was already checked, so null here
          // means a stored null.
          __profile = savedStateHandle.get<Profile?>("profile") as Profile?
        } else {
          throw UnsupportedOperationException(Profile::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__profile == null) {
          throw IllegalArgumentException("Argument \"profile\" is marked as non-null but was passed a null value")
        }
      } else {
        // The error text matches fromBundle, so callers see the same failure whichever source is
        // missing the key.
        throw IllegalArgumentException("Required argument \"profile\" is missing and does not have an android:defaultValue")
      }
      return PoliticsHubProfileFragmentArgs(__profile)
    }
  }
}
