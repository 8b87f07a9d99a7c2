/*
 * Carries the five required arguments of the candidate profile screen as a NavArgs type. toBundle
 * writes each property under a key equal to its name, and fromBundle reads the same keys back, so
 * a key changed in one must be changed in the other. fromBundle throws IllegalArgumentException
 * when any key is absent, or when a String key is present but holds null, so a built instance
 * always has every field set.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import androidx.navigation.NavArgs

data class CandidateProfileFragmentArgs(
  val candidateId: Int,

  val electionId: Int,

  val electionName: String,

  val raceName: String,

  val partyName: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("candidateId", this.candidateId)
    result.putInt("electionId", this.electionId)
    result.putString("electionName", this.electionName)
    result.putString("raceName", this.raceName)
    result.putString("partyName", this.partyName)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CandidateProfileFragmentArgs {
      // Sets the class loader the Bundle uses when it unpacks its contents, before any value is
      // read.
      bundle.classLoader = CandidateProfileFragmentArgs::class.java.classLoader
      val __candidateId : Int
      // getInt returns 0 for a missing key, so without containsKey an absent candidateId would
      // silently become 0 rather than fail.
      if (bundle.containsKey("candidateId")) {
        __candidateId = bundle.getInt("candidateId")
      } else {
        throw IllegalArgumentException("Required argument \"candidateId\" is missing and does not have an android:defaultValue")
      }
      val __electionId : Int
      if (bundle.containsKey("electionId")) {
        __electionId = bundle.getInt("electionId")
      } else {
        throw IllegalArgumentException("Required argument \"electionId\" is missing and does not have an android:defaultValue")
      }
      val __electionName : String?
      if (bundle.containsKey("electionName")) {
        __electionName = bundle.getString("electionName")
        // getString returns null when the key was stored with a null value; the property is
        // non-null String, so this is rejected rather than passed on.
        if (__electionName == null) {
          throw IllegalArgumentException("Argument \"electionName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"electionName\" is missing and does not have an android:defaultValue")
      }
      val __raceName : String?
      if (bundle.containsKey("raceName")) {
        __raceName = bundle.getString("raceName")
        if (__raceName == null) {
          throw IllegalArgumentException("Argument \"raceName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"raceName\" is missing and does not have an android:defaultValue")
      }
      val __partyName : String?
      if (bundle.containsKey("partyName")) {
        __partyName = bundle.getString("partyName")
        if (__partyName == null) {
          throw IllegalArgumentException("Argument \"partyName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"partyName\" is missing and does not have an android:defaultValue")
      }
      // The arguments are positional and must follow the constructor's order: candidateId,
      // electionId, electionName, raceName, partyName.
      return CandidateProfileFragmentArgs(__candidateId, __electionId, __electionName, __raceName, __partyName)
    }
  }
}
