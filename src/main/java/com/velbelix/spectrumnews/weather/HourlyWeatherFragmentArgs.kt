/*
 * Carries the two arguments of the hourly weather screen, an index and a location name, and
 * converts them to and from a Bundle or a SavedStateHandle. The to- methods write both values
 * under fixed string keys, and the from- methods read those same keys back, so the keys must match
 * on both sides. For example, HourlyWeatherFragmentArgs(2, "Home").toBundle() passed to fromBundle
 * yields an equal instance. Both readers throw IllegalArgumentException instead of using a
 * default, since neither argument has one.
 */
package com.velbelix.spectrumnews.weather

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class HourlyWeatherFragmentArgs(
    val selectedIndex: Int,
    val weatherLocationName: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("selectedIndex", this.selectedIndex)
        result.putString("weatherLocationName", this.weatherLocationName)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("selectedIndex", this.selectedIndex)
        result.set("weatherLocationName", this.weatherLocationName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HourlyWeatherFragmentArgs {
            // Sets the class loader before any read so that values in the bundle can be unparceled
            // with this app's classes.
            bundle.setClassLoader(HourlyWeatherFragmentArgs::class.java.classLoader)
            val __selectedIndex : Int
            // getInt returns 0 for an absent key, so the containsKey check is what tells a missing
            // index apart from a real index of 0.
            if (bundle.containsKey("selectedIndex")) {
                __selectedIndex = bundle.getInt("selectedIndex")
            } else {
                throw IllegalArgumentException("Required argument \"selectedIndex\" is missing and does not have an android:defaultValue")
            }
            val __weatherLocationName : String?
            if (bundle.containsKey("weatherLocationName")) {
                __weatherLocationName = bundle.getString("weatherLocationName")
                // A key that is present can still map to null, which the non-null property cannot
                // accept.
                if (__weatherLocationName == null) {
                    throw IllegalArgumentException("Argument \"weatherLocationName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"weatherLocationName\" is missing and does not have an android:defaultValue")
            }
            return HourlyWeatherFragmentArgs(__selectedIndex, __weatherLocationName)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HourlyWeatherFragmentArgs {
            // Declared nullable because the handle's get returns null for a stored null, which the
            // Int property cannot hold.
            val __selectedIndex : Int?
            if (savedStateHandle.contains("selectedIndex")) {
                __selectedIndex = savedStateHandle["selectedIndex"]
                if (__selectedIndex == null) {
                    throw IllegalArgumentException("Argument \"selectedIndex\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedIndex\" is missing and does not have an android:defaultValue")
            }
            val __weatherLocationName : String?
            if (savedStateHandle.contains("weatherLocationName")) {
                __weatherLocationName = savedStateHandle["weatherLocationName"]
                if (__weatherLocationName == null) {
                    throw IllegalArgumentException("Argument \"weatherLocationName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"weatherLocationName\" is missing and does not have an android:defaultValue")
            }
            return HourlyWeatherFragmentArgs(__selectedIndex, __weatherLocationName)
        }
    }
}
