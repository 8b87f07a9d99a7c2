package com.belronor.mapsdk.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.weather.pangea.internal.LogUtil;

import javax.annotation.Nonnull;

/**
 * Application configuration. Should be set on WSI MapSDK module initialization
 */
public class MapConfigInfo
{
    /**
     * A debug flag for using this library, it will take debuggable state from FLAG_DEBUGGABLE.
     */
    public static boolean isDebug;

    private MapConfigInfo()
    {
    }

    /**
     * Update the library / log the debug state related to the current application.
     * By default it is checking the FLAG_DEBUGGABLE
     *
     * @param context         The application's context.
     * @param applicationInfo the application info.
     */
    public static void updateDebugState(@Nonnull final Context context,
                                        @Nonnull final ApplicationInfo applicationInfo)
    {
        // A debuggable build always logs at DEBUG level or above.
        isDebug = (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        // 3 equals Log.DEBUG.
        int pangeaLogLevel = 3;

        // A release build stays silent unless the "MLog" tag is enabled for DEBUG through the
        // system log properties.
        if (!isDebug && !Log.isLoggable("MLog", Log.DEBUG))
        {
            // above every priority, so nothing is logged
            pangeaLogLevel = Log.ASSERT + 1;
        }

        // The SDK's own logger and the Pangea logger get the same threshold, so both stay in step.
        MLog.minLevel = pangeaLogLevel;

        LogUtil.setLogLevel(pangeaLogLevel);
    }
}
