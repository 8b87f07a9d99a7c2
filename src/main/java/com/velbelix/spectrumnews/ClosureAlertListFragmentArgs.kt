/*
 * Holds the optional closures array for the list screen and converts it to and from a Bundle under
 * the key "closures".
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.velbelix.spectrumnews.data.Closing

data class ClosureAlertListFragmentArgs(
  val closures: Array<Closing>? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The closings are stored as a parcelable array, and a null array is stored as null.
    result.putParcelableArray("closures", this.closures as Array<out Parcelable>?)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ClosureAlertListFragmentArgs {
      // Setting the class loader lets the Closing parcelables be unmarshalled.
      bundle.classLoader = ClosureAlertListFragmentArgs::class.java.classLoader
      val __closures : Array<Closing>?
      if (bundle.containsKey("closures")) {
        val __array = bundle.getParcelableArray("closures")
        // Each parcelable is cast back to Closing.
        __closures = __array?.map {
            it as com.velbelix.spectrumnews.data.Closing
        }?.toTypedArray()
      } else {
        // A missing key gives null, which matches the constructor default.
        __closures = null
      }
      return ClosureAlertListFragmentArgs(__closures)
    }
  }
}
