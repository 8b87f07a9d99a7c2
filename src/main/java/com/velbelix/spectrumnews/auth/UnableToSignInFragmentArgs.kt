/*
 * Carries the single boolean argument of UnableToSignInFragment, converting it to and from a
 * Bundle or a SavedStateHandle under the key overrideAutoInitiateTveLoginRule. Both readers fall
 * back to false when the key is absent, which matches the constructor default.
 */
package com.velbelix.spectrumnews.auth

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class UnableToSignInFragmentArgs(
    val overrideAutoInitiateTveLoginRule: Boolean = false
) : NavArgs {
    @Suppress("CanBeVal", "LocalVariableName")
    fun toBundle(): Bundle {
        val __result = Bundle()
        // UnableToSignInFragment reads this same key string directly with getBoolean.
        __result.putBoolean("overrideAutoInitiateTveLoginRule", this.overrideAutoInitiateTveLoginRule)
        return __result
    }

    @Suppress("CanBeVal", "LocalVariableName")
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result["overrideAutoInitiateTveLoginRule"] = this.overrideAutoInitiateTveLoginRule
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UnableToSignInFragmentArgs {
            bundle.classLoader = UnableToSignInFragmentArgs::class.java.classLoader
            val __overrideAutoInitiateTveLoginRule : Boolean
            // An absent key gives the default false, so a destination opened without arguments
            // still gets a value.
            if (bundle.containsKey("overrideAutoInitiateTveLoginRule")) {
                __overrideAutoInitiateTveLoginRule = bundle.getBoolean("overrideAutoInitiateTveLoginRule")
            } else {
                __overrideAutoInitiateTveLoginRule = false
            }
            return UnableToSignInFragmentArgs(__overrideAutoInitiateTveLoginRule)
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                UnableToSignInFragmentArgs {
            val __overrideAutoInitiateTveLoginRule : Boolean?
            if (savedStateHandle.contains("overrideAutoInitiateTveLoginRule")) {
                __overrideAutoInitiateTveLoginRule = savedStateHandle["overrideAutoInitiateTveLoginRule"]
                // The handle can hold null under an existing key, and a Boolean parameter cannot
                // take it, so this case throws instead of defaulting to false.
                if (__overrideAutoInitiateTveLoginRule == null) {
                    throw IllegalArgumentException("Argument \"overrideAutoInitiateTveLoginRule\" of type boolean does not support null values")
                }
            } else {
                __overrideAutoInitiateTveLoginRule = false
            }
            return UnableToSignInFragmentArgs(__overrideAutoInitiateTveLoginRule)
        }
    }
}
