package com.belronor.mapsdk.log;

import android.content.Context;
import android.util.Log;

/**
 * Output stream of the logs
 */
public class MLogOut
{

    public interface LogPrinter
    {
        /**
         * Max length of the tag
         */
        int MAX_TAG_LEN = 100;

        /**
         * Outputs log message to the system's log system or any other means.
         *
         * @param level   priority level (from Log.VERBOSE to Log.ASSERT)
         * @param tag     the main tag label
         * @param message Message itself.
         */
        void println(int level, String tag, String message);

        /**
         * Allows printing class to open different internal streams.
         *
         * @param context should be initiated from android application context.
         */
        void open(Context context);

        /**
         * Maximum tag length. It allows to printing objects to cut message when it is too long
         * to be processed.
         *
         * @return positive number that shows the maximum length of the tag in string symbols.
         */
        int maxTagLen();
    }

    /**
     * Writes straight to android.util.Log; there is no stream to prepare, so open() does nothing.
     */
    public static class SysLog implements LogPrinter
    {
        /**
         * Older Android releases reject log tags longer than 23 characters, so callers should cut
         * tags to this length.
         */
        static final int LOG_TAG_LEN = 23;

        @Override
        public void open(Context environmentContext)
        {
        }

        @Override
        public void println(int priority, String tag, String msg)
        {
            Log.println(priority, tag, msg);
        }

        @Override
        public int maxTagLen()
        {
            return LOG_TAG_LEN;
        }
    }

    public Context context = null;
    /**
     * Output goes to logcat until another LogPrinter is assigned.
     */
    public LogPrinter outPrn = new SysLog();

}
