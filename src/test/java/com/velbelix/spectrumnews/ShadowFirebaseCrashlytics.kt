package com.velbelix.spectrumnews

import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Crashlytics for the screens' page reports (`AdobeAnalyticsManager.trackState` keys each page
 * there): the app's manifest registers no Firebase components, so tests keep the keys nowhere.
 */
@Implements(FirebaseCrashlytics::class)
class ShadowFirebaseCrashlytics {

    @Implementation
    fun setCustomKey(key: String, value: String) = Unit

    companion object {
        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseCrashlytics =
            FirebaseCrashlytics::class.java.declaredConstructors.first { it.parameterTypes.singleOrNull()?.simpleName == "CrashlyticsCore" }.apply { isAccessible = true }.newInstance(null) as FirebaseCrashlytics
    }
}
