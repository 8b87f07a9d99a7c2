/*
 * Holds the one boolean navigation argument of the unable-to-sign-in screen and converts it to and
 * from a Bundle or a SavedStateHandle under the key overrideAutoInitiateTveLoginRule. toBundle
 * output feeds fromBundle, and toSavedStateHandle output feeds fromSavedStateHandle. Both readers
 * fall back to false when the key is absent, which matches the constructor default.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class UnableToSignInFragmentArgs(
    val overrideAutoInitiateTveLoginRule: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("overrideAutoInitiateTveLoginRule", this.overrideAutoInitiateTveLoginRule)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // The key string has to match the one read in fromSavedStateHandle, or the value is lost
        // and false comes back.
        result.set("overrideAutoInitiateTveLoginRule", this.overrideAutoInitiateTveLoginRule)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UnableToSignInFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.setClassLoader(UnableToSignInFragmentArgs::class.java.classLoader)
            val __overrideAutoInitiateTveLoginRule : Boolean
            // An absent key gives false, so fromBundle(Bundle()) equals
            // UnableToSignInFragmentArgs().
            if (bundle.containsKey("overrideAutoInitiateTveLoginRule")) {
                __overrideAutoInitiateTveLoginRule = bundle.getBoolean("overrideAutoInitiateTveLoginRule")
            } else {
                __overrideAutoInitiateTveLoginRule = false
            }
            return UnableToSignInFragmentArgs(__overrideAutoInitiateTveLoginRule)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                UnableToSignInFragmentArgs {
            val __overrideAutoInitiateTveLoginRule : Boolean?
            if (savedStateHandle.contains("overrideAutoInitiateTveLoginRule")) {
                __overrideAutoInitiateTveLoginRule = savedStateHandle["overrideAutoInitiateTveLoginRule"]
                // The handle can hold the key with a null value; because the field is a non-null
                // Boolean, that case throws instead of becoming false.
                if (__overrideAutoInitiateTveLoginRule == null) {
                    throw IllegalArgumentException(
                        "Argument \"overrideAutoInitiateTveLoginRule\" of type boolean does not support null values")
                }
            } else {
                __overrideAutoInitiateTveLoginRule = false
            }
            return UnableToSignInFragmentArgs(__overrideAutoInitiateTveLoginRule)
        }
    }
}
