/*
 * Holds the two required navigation arguments of the election results screen and converts them to
 * and from a Bundle or a SavedStateHandle. Every path uses the keys "displayData" and "isLive", so
 * writers and readers must agree on them. The display data is stored as Parcelable when its class
 * implements Parcelable, otherwise as Serializable, and any other class makes each method throw
 * UnsupportedOperationException. Readers throw IllegalArgumentException when either key is absent
 * or the display data is null.
 */
package com.velbelix.spectrumnews.election

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velbelix.spectrumnews.data.ElectionDisplayData
import java.io.Serializable

data class ElectionResultsFragmentArgs(
  val displayData: ElectionDisplayData,
  val isLive: Boolean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a class implementing both interfaces is written as
    // Parcelable. The check is on the class, not the instance, so every call takes the same
    // branch.
    if (Parcelable::class.java.isAssignableFrom(ElectionDisplayData::class.java)) {
      result.putParcelable("displayData", this.displayData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ElectionDisplayData::class.java)) {
      result.putSerializable("displayData", this.displayData as Serializable)
    } else {
      throw UnsupportedOperationException(ElectionDisplayData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putBoolean("isLive", this.isLive)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ElectionDisplayData::class.java)) {
      result.set("displayData", this.displayData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ElectionDisplayData::class.java)) {
      result.set("displayData", this.displayData as Serializable)
    } else {
      throw UnsupportedOperationException(ElectionDisplayData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Stored in the handle as a boxed Boolean, which fromSavedStateHandle reads back as nullable.
    result.set("isLive", this.isLive)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ElectionResultsFragmentArgs {
      // Set before reading so the Parcelable display data is unmarshalled with the class loader
      // that loaded this class.
      bundle.setClassLoader(ElectionResultsFragmentArgs::class.java.getClassLoader())
      val __displayData : ElectionDisplayData?
      if (bundle.containsKey("displayData")) {
        if (Parcelable::class.java.isAssignableFrom(ElectionDisplayData::class.java) ||
            Serializable::class.java.isAssignableFrom(ElectionDisplayData::class.java)) {
          __displayData = bundle.get("displayData") as ElectionDisplayData?
        } else {
          throw UnsupportedOperationException(ElectionDisplayData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null is rejected separately from a missing key, with its own
        // message.
        if (__displayData == null) {
          throw IllegalArgumentException("Argument \"displayData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"displayData\" is missing and does not have an android:defaultValue")
      }
      val __isLive : Boolean
      if (bundle.containsKey("isLive")) {
        // Read only after containsKey, because getBoolean returns false for a missing key and
        // would hide the error.
        __isLive = bundle.getBoolean("isLive")
      } else {
        throw IllegalArgumentException("Required argument \"isLive\" is missing and does not have an android:defaultValue")
      }
      return ElectionResultsFragmentArgs(__displayData, __isLive)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ElectionResultsFragmentArgs {
      val __displayData : ElectionDisplayData?
      if (savedStateHandle.contains("displayData")) {
        if (Parcelable::class.java.isAssignableFrom(ElectionDisplayData::class.java) ||
            Serializable::class.java.isAssignableFrom(ElectionDisplayData::class.java)) {
          // Cast through the nullable type so a stored null reaches the check below instead of
          // failing the cast.
          __displayData = savedStateHandle.get("displayData") as ElectionDisplayData?
        } else {
          throw UnsupportedOperationException(ElectionDisplayData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__displayData == null) {
          throw IllegalArgumentException("Argument \"displayData\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"displayData\" is missing and does not have an android:defaultValue")
      }
      val __isLive : Boolean?
      if (savedStateHandle.contains("isLive")) {
        // The handle yields Boolean?, so a stored null must be rejected here before reaching the
        // non-null constructor parameter.
        __isLive = savedStateHandle["isLive"]
        if (__isLive == null) {
          throw IllegalArgumentException("Argument \"isLive\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isLive\" is missing and does not have an android:defaultValue")
      }
      return ElectionResultsFragmentArgs(__displayData, __isLive)
    }
  }
}
