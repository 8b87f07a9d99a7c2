/*
 * Builds line-separated diagnostic text about the map SDK's build environment and component
 * versions. getMapBuildInfo combines the debug flag, the default time zone and locale, and tooling
 * versions from string resources. getMapVersions reuses getMapVersion and adds two fixed version
 * constants. Every method needs a Context for package or resource lookups.
 */
package com.belronor.mapsdk.map;

import android.content.Context;

import com.belronor.mapsdk.R;
import com.belronor.mapsdk.log.MapConfigInfo;

import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class WSIMapVersion
{
    private static final String K_PANGEA_VERSION = "4.19.2";
    private static final String K_MAPBOX_VERSION = "Mapbox/9.5.0";

    /**
     * @return build information for the map e.g. build type, gmt offset, locale, sdk and tool versions:
     *  Build=DEBUG
     *  GMT offset=-4
     *  Locale=en_US
     *  TargetSDK=...
     */
    public static String getMapBuildInfo(final Context context)
    {
        String lineSeparator = System.getProperty("line.separator");
        // The offset uses the raw offset, so daylight saving is ignored. toHours truncates:
        // -14400000 ms gives -4, but -12600000 ms (-3:30) gives -3.
        return "Build=" + (MapConfigInfo.isDebug ? "DEBUG": "RELEASE") + lineSeparator
                + "GMT offset=" + TimeUnit.MILLISECONDS.toHours(TimeZone.getDefault().getRawOffset()) + lineSeparator
                + "Locale=" + Locale.getDefault().toString() + lineSeparator
                + "TargetSDK=" + context.getString(R.string.mapsdk_targetSdkVersion) + lineSeparator
                + "CompileSDK=" + context.getString(R.string.mapsdk_compileSdkVersion) + lineSeparator
                + "BuildVersion=" + context.getString(R.string.mapsdk_buildToolsVersion) + lineSeparator
                + "JavaVersion=" + context.getString(R.string.mapsdk_javaVersion) + lineSeparator
                + "GradleVersion=" + context.getString(R.string.mapsdk_gradleVersion) + lineSeparator;
    }

    /**
     * @return map version string only, e.g. 5.1.2
     */
    @Deprecated
    public static String getMapVersion(Context context)
    {
        try
        {
            // Flags 0 asks for basic package info only; the versionName is that of the package the
            // Context belongs to.
            return context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).
                    versionName;
        }
        catch (Exception e)
        {
            // Any lookup failure falls back to the version string bundled in resources.
            return context.getString(R.string.mapsdk_version);
        }
    }

    public static String getMapVersions(Context context)
    {
        String lineSeparator = System.getProperty("line.separator");
        // Every entry, including the last, ends with the platform line separator.
        return "Versions:" + lineSeparator +
                "MapSdk=" + getMapVersion(context) + lineSeparator +
                "Pangea=" + K_PANGEA_VERSION + lineSeparator +
                "Mapbox=" + K_MAPBOX_VERSION + lineSeparator;
    }
}
