/*
 * Packs the measure screen's three navigation arguments into a Bundle and reads them back,
 * rejecting any missing or null required value. toBundle writes under the keys "measure",
 * "electionId" and "electionName", and fromBundle reads the same keys, so the key strings in both
 * methods must stay in step. Measure is stored as Parcelable when it implements that, otherwise as
 * Serializable, and otherwise an exception is thrown.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.velbelix.spectrumnews.data.Measure
import java.io.Serializable

data class MeasureFragmentArgs(
  val measure: Measure,
  val electionId: Int,
  val electionName: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a Measure implementing both interfaces is written as
    // Parcelable.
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

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MeasureFragmentArgs {
      // Setting the class loader before any read lets the bundle unmarshal the stored Measure
      // class.
      bundle.classLoader = MeasureFragmentArgs::class.java.classLoader
      val __measure : Measure?
      if (bundle.containsKey("measure")) {
        if (Parcelable::class.java.isAssignableFrom(Measure::class.java) ||
            Serializable::class.java.isAssignableFrom(Measure::class.java)) {
          // bundle.get returns whichever form was stored, so one cast covers both the Parcelable
          // and the Serializable case.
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
      // The key is checked first because getInt returns 0 for an absent key, which would otherwise
      // pass as a valid election id.
      if (bundle.containsKey("electionId")) {
        __electionId = bundle.getInt("electionId")
      } else {
        throw IllegalArgumentException("Required argument \"electionId\" is missing and does not have an android:defaultValue")
      }
      val __electionName : String?
      if (bundle.containsKey("electionName")) {
        __electionName = bundle.getString("electionName")
        // The key exists here, so null means a null value was stored explicitly.
        if (__electionName == null) {
          throw IllegalArgumentException("Argument \"electionName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"electionName\" is missing and does not have an android:defaultValue")
      }
      return MeasureFragmentArgs(__measure, __electionId, __electionName)
    }
  }
}
