/*
 * Carries the three required arguments of the race screen: position, election id and election
 * name. toBundle writes them under fixed keys and fromBundle reads the same keys back, so the key
 * strings in both must match. fromBundle throws IllegalArgumentException when any argument is
 * missing or null, because none of them has a default. Position must be Parcelable or
 * Serializable, otherwise both directions throw UnsupportedOperationException.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.velbelix.spectrumnews.data.Position
import java.io.Serializable

public data class RaceFragmentArgs(
  public val position: Position,
  public val electionId: Int,
  public val electionName: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a Position that implements both interfaces is stored as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Position::class.java)) {
      result.putParcelable("position", this.position as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Position::class.java)) {
      result.putSerializable("position", this.position as Serializable)
    } else {
      throw UnsupportedOperationException(Position::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putInt("electionId", this.electionId)
    result.putString("electionName", this.electionName)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RaceFragmentArgs {
      // The class loader is set so that a Parcelable or Serializable Position can be unmarshalled
      // with this app's classes.
      bundle.classLoader = RaceFragmentArgs::class.java.classLoader
      val __position : Position?
      if (bundle.containsKey("position")) {
        if (Parcelable::class.java.isAssignableFrom(Position::class.java) ||
            Serializable::class.java.isAssignableFrom(Position::class.java)) {
          // The value is read untyped and then cast, which works for both the Parcelable and the
          // Serializable storage form.
          __position = bundle.get("position") as Position?
        } else {
          throw UnsupportedOperationException(Position::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__position == null) {
          throw IllegalArgumentException("Argument \"position\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
      }
      val __electionId : Int
      // containsKey is checked first because getInt returns 0 for an absent key, which would hide
      // a missing election id.
      if (bundle.containsKey("electionId")) {
        __electionId = bundle.getInt("electionId")
      } else {
        throw IllegalArgumentException("Required argument \"electionId\" is missing and does not have an android:defaultValue")
      }
      val __electionName : String?
      if (bundle.containsKey("electionName")) {
        __electionName = bundle.getString("electionName")
        if (__electionName == null) {
          throw IllegalArgumentException("Argument \"electionName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"electionName\" is missing and does not have an android:defaultValue")
      }
      return RaceFragmentArgs(__position, __electionId, __electionName)
    }
  }
}
