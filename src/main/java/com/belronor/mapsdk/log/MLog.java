package com.belronor.mapsdk.log;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

/**
 * The SDK's logger: one printer per priority (d, i, w, e), each writing through
 * MLogOut's LogPrinter when its priority reaches minLevel.
 */
public final class MLog {

    /**
     * Lowest priority that is printed; MapConfigInfo.updateDebugState sets it.
     */
    public static int minLevel = Log.DEBUG;

    public static final MLogOut out = new MLogOut();

    public static final Printer d = new Printer(Log.DEBUG);
    public static final Printer i = new Printer(Log.INFO);
    public static final Printer w = new Printer(Log.WARN);
    public static final Printer e = new Printer(Log.ERROR);

    private MLog() {
    }

    /**
     * Throws the error in a debug build; a release build only logs it and returns.
     */
    public static void throwIt(Object tag, Throwable error) {
        e.tagMsg(tag, error);
        if (MapConfigInfo.isDebug) {
            if (error instanceof Error) {
                throw (Error) error;
            }
            throw error instanceof RuntimeException ? (RuntimeException) error
                    : new RuntimeException(error);
        }
    }

    public static final class Printer {
        private final int level;

        Printer(int level) {
            this.level = level;
        }

        /**
         * Prints the parts one after another; a Throwable part prints its stack trace.
         */
        public void tagMsg(Object tag, Object... parts) {
            if (level < minLevel) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            for (Object part : parts) {
                sb.append(part instanceof Throwable ? Log.getStackTraceString((Throwable) part)
                        : String.valueOf(part));
            }
            print(tag, sb.toString());
        }

        public void tagFmt(Object tag, String format, Object... args) {
            if (level >= minLevel) {
                print(tag, String.format(Locale.US, format, args));
            }
        }

        /**
         * Prints the message with the heap in use and the heap limit, in kilobytes.
         */
        public void memory(Object tag, Context context, String message) {
            Runtime rt = Runtime.getRuntime();
            tagMsg(tag, message, " heapKb=", (rt.totalMemory() - rt.freeMemory()) / 1024,
                    " maxKb=", rt.maxMemory() / 1024);
        }

        private void print(Object tag, String message) {
            String name = tag instanceof String ? (String) tag
                    : tag == null ? "MLog" : tag.getClass().getSimpleName();
            int max = out.outPrn.maxTagLen();
            out.outPrn.println(level, name.length() > max ? name.substring(0, max) : name, message);
        }
    }
}
