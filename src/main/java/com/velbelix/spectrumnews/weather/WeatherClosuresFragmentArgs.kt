/*
 * Carries an optional array of Closing items into the weather closures screen and back out,
 * converting the typed field to and from a Bundle or a SavedStateHandle under the same "closures"
 * key. Both from-functions rebuild the array by casting each stored Parcelable to Closing.
 */
package com.velbelix.spectrumnews.weather

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velbelix.spectrumnews.data.Closing

data class WeatherClosuresFragmentArgs(val closures: Array<Closing>? = null) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelableArray("closures", this@WeatherClosuresFragmentArgs.closures) }

    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply { set("closures",
        this@WeatherClosuresFragmentArgs.closures) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WeatherClosuresFragmentArgs {
            // The class loader is set first so the Closing parcelables can be unmarshalled; a
            // missing key and a stored null both give null, and an element of any other type
            // throws ClassCastException.
            bundle.classLoader = WeatherClosuresFragmentArgs::class.java.classLoader
            return WeatherClosuresFragmentArgs(
            if (bundle.containsKey("closures")) {
                bundle.getParcelableArray("closures")?.let {
                    it.map { parcelable -> parcelable as Closing }.toTypedArray()
                }
            } else null)}

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WeatherClosuresFragmentArgs =
            WeatherClosuresFragmentArgs(
                if (savedStateHandle.contains("closures")) {
                    savedStateHandle.get<Array<Parcelable>?>("closures")?.let {
                        it.map { parcelable -> parcelable as Closing }.toTypedArray()
                    }
                } else null)
    }
}
