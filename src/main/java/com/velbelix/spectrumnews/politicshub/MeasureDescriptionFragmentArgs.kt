/*
 * Carries the single Measure argument for a destination, writing it to and reading it from a
 * Bundle or a SavedStateHandle under the key "measure". The to* methods and the from* factories
 * must keep the same key and the same check on the Measure class, which tries Parcelable first and
 * then Serializable. A Measure class that is neither makes every method throw
 * UnsupportedOperationException.
 */
package com.velbelix.spectrumnews.politicshub

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velbelix.spectrumnews.data.Measure
import java.io.Serializable

data class MeasureDescriptionFragmentArgs(
  val measure: Measure
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check looks at the Measure class, not the instance, so every call takes the same branch,
    // and a class implementing both interfaces is always written as a Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Measure::class.java)) {
      result.putParcelable("measure", this.measure as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Measure::class.java)) {
      result.putSerializable("measure", this.measure as Serializable)
    } else {
      throw UnsupportedOperationException(Measure::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Measure::class.java)) {
      result.set("measure", this.measure as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Measure::class.java)) {
      result.set("measure", this.measure as Serializable)
    } else {
      throw UnsupportedOperationException(Measure::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MeasureDescriptionFragmentArgs {
      // Setting the class loader first lets the Bundle unmarshal a Measure stored as a Parcelable,
      // whose class the default loader may not resolve.
      bundle.classLoader = MeasureDescriptionFragmentArgs::class.java.classLoader
      val __measure : Measure?
      if (bundle.containsKey("measure")) {
        if (Parcelable::class.java.isAssignableFrom(Measure::class.java) ||
            Serializable::class.java.isAssignableFrom(Measure::class.java)) {
          // A stored value of another type fails this cast with ClassCastException rather than
          // with the IllegalArgumentException thrown below.
          __measure = bundle.get("measure") as Measure?
        } else {
          throw UnsupportedOperationException(Measure::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected separately from a missing key, so the
        // message tells which of the two happened.
        if (__measure == null) {
          throw IllegalArgumentException("Argument \"measure\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"measure\" is missing and does not have an android:defaultValue")
      }
      return MeasureDescriptionFragmentArgs(__measure)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MeasureDescriptionFragmentArgs {
      // Unlike fromBundle, no class loader is set before reading.
      val __measure : Measure?
      if (savedStateHandle.contains("measure")) {
        if (Parcelable::class.java.isAssignableFrom(Measure::class.java) ||
            Serializable::class.java.isAssignableFrom(Measure::class.java)) {
          __measure = savedStateHandle.get("measure") as Measure?
        } else {
          throw UnsupportedOperationException(Measure::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__measure == null) {
          throw IllegalArgumentException("Argument \"measure\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"measure\" is missing and does not have an android:defaultValue")
      }
      return MeasureDescriptionFragmentArgs(__measure)
    }
  }
}
