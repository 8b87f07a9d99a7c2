/*
 * Holds the three arguments of a measure screen, a Measure, an election id and an election name,
 * and moves them into and out of a Bundle or a SavedStateHandle. The to* methods write the keys
 * "measure", "electionId" and "electionName", and the from* factories read the same keys back, so
 * renaming a key means changing both sides. All three arguments are required. The factories throw
 * IllegalArgumentException when a key is absent or holds null, and UnsupportedOperationException
 * when the Measure class is neither Parcelable nor Serializable.
 */
package com.velbelix.spectrumnews.politicshub

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velbelix.spectrumnews.data.Measure
import java.io.Serializable

data class MeasureFragmentArgs(
  val measure: Measure,
  val electionId: Int,
  val electionName: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The branch depends on the Measure class, so a class implementing both interfaces is always
    // written as a Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Measure::class.java)) {
      result.putParcelable("measure", this.measure as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Measure::class.java)) {
      result.putSerializable("measure", this.measure as Serializable)
    } else {
      throw UnsupportedOperationException(Measure::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putInt("electionId", this.electionId)
    result.putString("electionName", this.electionName)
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
    // The Int is stored boxed here, which is why fromSavedStateHandle reads it back as a nullable
    // Int and checks it for null.
    result.set("electionId", this.electionId)
    result.set("electionName", this.electionName)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MeasureFragmentArgs {
      // Setting the class loader before any read lets the Bundle resolve the Measure class when
      // unmarshalling a Parcelable.
      bundle.classLoader = MeasureFragmentArgs::class.java.classLoader
      val __measure : Measure?
      if (bundle.containsKey("measure")) {
        if (Parcelable::class.java.isAssignableFrom(Measure::class.java) ||
            Serializable::class.java.isAssignableFrom(Measure::class.java)) {
          // A stored value of another type fails this cast with ClassCastException, not
          // IllegalArgumentException.
          __measure = bundle.get("measure") as Measure?
        } else {
          throw UnsupportedOperationException(Measure::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__measure == null) {
          throw IllegalArgumentException("Argument \"measure\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"measure\" is missing and does not have an android:defaultValue")
      }
      val __electionId : Int
      // containsKey is checked first because getInt returns 0 for a missing key, which would
      // otherwise pass silently as election 0.
      if (bundle.containsKey("electionId")) {
        __electionId = bundle.getInt("electionId")
      } else {
        throw IllegalArgumentException("Required argument \"electionId\" is missing and does not have an android:defaultValue")
      }
      val __electionName : String?
      if (bundle.containsKey("electionName")) {
        // getString returns null both for a stored null and for a value that is not a String, and
        // both cases end in the exception below.
        __electionName = bundle.getString("electionName")
        if (__electionName == null) {
          throw IllegalArgumentException("Argument \"electionName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"electionName\" is missing and does not have an android:defaultValue")
      }
      // The arguments are checked in the order measure, electionId, electionName, so only the
      // first missing or null one is reported.
      return MeasureFragmentArgs(__measure, __electionId, __electionName)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MeasureFragmentArgs {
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
      // This is nullable because the handle stores objects, so a present key may hold null, which
      // a Bundle int read cannot return.
      val __electionId : Int?
      if (savedStateHandle.contains("electionId")) {
        __electionId = savedStateHandle["electionId"]
        if (__electionId == null) {
          throw IllegalArgumentException("Argument \"electionId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"electionId\" is missing and does not have an android:defaultValue")
      }
      val __electionName : String?
      if (savedStateHandle.contains("electionName")) {
        __electionName = savedStateHandle["electionName"]
        if (__electionName == null) {
          throw IllegalArgumentException("Argument \"electionName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"electionName\" is missing and does not have an android:defaultValue")
      }
      // The checks run in the same order as in fromBundle, so the first failing argument decides
      // which exception is thrown.
      return MeasureFragmentArgs(__measure, __electionId, __electionName)
    }
  }
}
