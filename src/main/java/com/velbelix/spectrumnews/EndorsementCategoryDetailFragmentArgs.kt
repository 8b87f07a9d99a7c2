/*
 * Carries one required EndorsementsData argument between navigation destinations, writing it into
 * a Bundle or SavedStateHandle under the key "endorsementsData" and reading it back. Writing
 * checks the class at runtime and stores it as Parcelable or else Serializable, and throws
 * UnsupportedOperationException if it is neither. Both readers make the same check before casting.
 * They reject a missing key or a stored null with IllegalArgumentException, so a constructed
 * instance holds non-null data.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velbelix.spectrumnews.data.politicshub.EndorsementsData
import java.io.Serializable

data class EndorsementCategoryDetailFragmentArgs(
  val endorsementsData: EndorsementsData
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested before Serializable, so a type that implements both is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(EndorsementsData::class.java)) {
      result.putParcelable("endorsementsData", this.endorsementsData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(EndorsementsData::class.java)) {
      result.putSerializable("endorsementsData", this.endorsementsData as Serializable)
    } else {
      throw UnsupportedOperationException(EndorsementsData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(EndorsementsData::class.java)) {
      result.set("endorsementsData", this.endorsementsData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(EndorsementsData::class.java)) {
      result.set("endorsementsData", this.endorsementsData as Serializable)
    } else {
      throw UnsupportedOperationException(EndorsementsData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EndorsementCategoryDetailFragmentArgs {
      // The class loader is set before reading so the bundle can rebuild EndorsementsData from the
      // app's own classes.
      bundle.classLoader = EndorsementCategoryDetailFragmentArgs::class.java.classLoader
      val __endorsementsData : EndorsementsData?
      if (bundle.containsKey("endorsementsData")) {
        if (Parcelable::class.java.isAssignableFrom(EndorsementsData::class.java) ||
            Serializable::class.java.isAssignableFrom(EndorsementsData::class.java)) {
          // The cast to EndorsementsData? throws ClassCastException if the key holds a value of
          // another type.
          __endorsementsData = bundle.get("endorsementsData") as EndorsementsData?
        } else {
          throw UnsupportedOperationException(EndorsementsData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected here, separately from a key that is
        // absent.
        if (__endorsementsData == null) {
          throw IllegalArgumentException("Argument \"endorsementsData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"endorsementsData\" is missing and does not have an android:defaultValue")
      }
      return EndorsementCategoryDetailFragmentArgs(__endorsementsData)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        EndorsementCategoryDetailFragmentArgs {
      val __endorsementsData : EndorsementsData?
      if (savedStateHandle.contains("endorsementsData")) {
        if (Parcelable::class.java.isAssignableFrom(EndorsementsData::class.java) ||
            Serializable::class.java.isAssignableFrom(EndorsementsData::class.java)) {
          __endorsementsData = savedStateHandle.get<EndorsementsData?>("endorsementsData")
        } else {
          throw UnsupportedOperationException(EndorsementsData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__endorsementsData == null) {
          throw IllegalArgumentException("Argument \"endorsementsData\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"endorsementsData\" is missing and does not have an android:defaultValue")
      }
      return EndorsementCategoryDetailFragmentArgs(__endorsementsData)
    }
  }
}
