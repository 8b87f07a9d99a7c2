/*
 * Context helpers that find the hosting Activity, check Play Services and Cast availability, pick
 * a language code, detect light mode and resolve themed colors.
 */
package com.velbelix.spectrumnews.extension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.core.app.LocaleManagerCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import timber.log.Timber

fun Context.getActivity(): Activity? {
    if (this is Activity) {
        return this
    }
    if (this is ContextWrapper) {
        // Unwraps one ContextWrapper layer per call until it reaches an Activity, or a context
        // that is not a wrapper, which gives null.
        return baseContext.getActivity()
    }
    return null
}

fun Context.isCastApiAvailable(): Boolean {
    val isPlayServicesAvailable = GoogleApiAvailability.getInstance()
        .isGooglePlayServicesAvailable(applicationContext) == ConnectionResult.SUCCESS
    // Any exception thrown while getting the shared CastContext or reading its cast state gives
    // false; otherwise the result is the Play Services check alone.
    return try {
        val castContext =
            if (applicationContext != null) CastContext.getSharedInstance(applicationContext) else null
        castContext?.castState
        isPlayServicesAvailable
    } catch (e: Exception) {
        Timber.d("Google Play Services is not available: $e")
        false
    }
}

fun Context.getDefaultLanguageWithFallbacks(): String {
    // Priority 1: Check for app-specific locale
    val appLocale = LocaleManagerCompat.getApplicationLocales(applicationContext)[0]
    // Locale lists can be empty, so the safe call skips to the next source.
    if (appLocale?.language != null) {
        return appLocale.language
    }

    // Priority 2: Check for system locale
    val systemLocale = LocaleManagerCompat.getSystemLocales(applicationContext)[0]
    if (systemLocale?.language != null) {
        return systemLocale.language
    }

    // Priority 3: Fallback to the first locale from the system configuration
    return Resources.getSystem().configuration.locales[0].language
}

fun Context.isLightMode(): Boolean {
    val nightModeFlags = this.resources?.configuration?.uiMode?.and(
        Configuration.UI_MODE_NIGHT_MASK
    )
    // Undefined night mode, explicit day mode and null resources all count as light mode.
    return nightModeFlags != Configuration.UI_MODE_NIGHT_YES
}

fun Context.themeColor(@AttrRes attrRes: Int): Int {
    val typedValue = TypedValue()
    // With resolveRefs true, the resolved resourceId refers to the final resource, which is then
    // loaded as a color for this context.
    theme.resolveAttribute(attrRes, typedValue, true)
    return ContextCompat.getColor(this, typedValue.resourceId)
}
