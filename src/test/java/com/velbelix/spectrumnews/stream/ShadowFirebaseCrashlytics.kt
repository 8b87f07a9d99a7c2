package com.velbelix.spectrumnews.stream

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Crashlytics under test: its Firebase project and build id come from Google's build plugin, which
 * this build lacks, so the screens' crash keys and reports go nowhere.
 */
@Implements(FirebaseCrashlytics::class)
class ShadowFirebaseCrashlytics {

    @Implementation
    fun setCustomKey(key: String, value: String) = Unit

    @Implementation
    fun recordException(throwable: Throwable) = Unit

    @Implementation
    fun log(message: String) = Unit

    companion object {
        private val crashlytics: FirebaseCrashlytics by lazy {
            ReflectionHelpers.callConstructor(
                FirebaseCrashlytics::class.java, ClassParameter.from(CrashlyticsCore::class.java, null)
            )
        }

        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseCrashlytics = crashlytics
    }
}
