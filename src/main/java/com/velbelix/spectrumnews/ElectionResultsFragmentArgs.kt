/*
 * Carries two navigation arguments for an election results screen, the display data and a live
 * flag. It converts them to and from a Bundle or a SavedStateHandle under the keys "displayData"
 * and "isLive". The writers store displayData as Parcelable when its class implements Parcelable,
 * otherwise as Serializable, and throw if it implements neither. The readers throw unless both
 * keys are present and displayData is non-null. All four methods share these keys, so a key change
 * must be made in all of them.
 */
package com.velbelix.spectrumnews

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
    // The check is on the declared class, not on the instance, so every call takes the same
    // branch.
    if (Parcelable::class.java.isAssignableFrom(ElectionDisplayData::class.java)) {
      result.putParcelable("displayData", this.displayData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ElectionDisplayData::class.java)) {
      result.putSerializable("displayData", this.displayData as Serializable)
    } else {
      // Reached only if ElectionDisplayData implements neither interface, and it is thrown before
      // isLive is stored.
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
    // Stored as a boxed Boolean, which fromSavedStateHandle reads back and checks for null.
    result.set("isLive", this.isLive)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ElectionResultsFragmentArgs {
      // Setting the class loader lets the stored displayData be rebuilt with this app's classes
      // when the Bundle is unparcelled.
      bundle.classLoader = ElectionResultsFragmentArgs::class.java.classLoader
      val __displayData : ElectionDisplayData?
      if (bundle.containsKey("displayData")) {
        if (Parcelable::class.java.isAssignableFrom(ElectionDisplayData::class.java) ||
            Serializable::class.java.isAssignableFrom(ElectionDisplayData::class.java)) {
          // A stored value of another type fails this cast with ClassCastException rather than
          // reaching the null check.
          __displayData = bundle.get("displayData") as ElectionDisplayData?
          if (__displayData == null) {
            throw IllegalArgumentException("Argument \"displayData\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(ElectionDisplayData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"displayData\" is missing and does not have an android:defaultValue")
      }
      val __isLive : Boolean
      if (bundle.containsKey("isLive")) {
        // getBoolean returns false for a missing key, so only the containsKey check above makes
        // isLive required.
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
          // A key that is present but holds null passes contains() and is rejected just below.
          __displayData = savedStateHandle.get<ElectionDisplayData?>("displayData")
          if (__displayData == null) {
            throw IllegalArgumentException("Argument \"displayData\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(ElectionDisplayData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"displayData\" is missing and does not have an android:defaultValue")
      }
      // Nullable because the handle can hold null under this key, unlike the primitive returned by
      // Bundle.getBoolean.
      val __isLive : Boolean?
      if (savedStateHandle.contains("isLive")) {
        __isLive = savedStateHandle["isLive"]
        if (__isLive == null) {
          throw IllegalArgumentException("Argument \"isLive\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isLive\" is missing and does not have an android:defaultValue")
      }
      // Both values are checked for null above, so smart casts let them pass to the constructor as
      // non-null.
      return ElectionResultsFragmentArgs(__displayData, __isLive)
    }
  }
}
