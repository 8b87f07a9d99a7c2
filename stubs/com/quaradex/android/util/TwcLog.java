// Stand-in for the camp player maker's Android logging utility, which no registry here serves: writes to android.util.Log.
package com.quaradex.android.util;

import android.util.Log;

public final class TwcLog
{
	private TwcLog()
	{
	}

	public static void d(final String tag, final Object... parts)
	{
		Log.d(tag, join(parts));
	}

	public static void i(final String tag, final Object... parts)
	{
		Log.i(tag, join(parts));
	}

	public static void w(final String tag, final Object... parts)
	{
		Log.w(tag, join(parts));
	}

	public static void e(final String tag, final Object... parts)
	{
		Log.e(tag, join(parts));
	}

	/**
	 * Joins the parts with spaces; a Throwable part is written with its stack trace.
	 */
	private static String join(final Object... parts)
	{
		final StringBuilder builder = new StringBuilder();
		for (final Object part : parts)
		{
			if (builder.length() > 0)
			{
				builder.append(' ');
			}
			builder.append(part instanceof Throwable ? Log.getStackTraceString((Throwable) part) : String.valueOf(part));
		}
		return builder.toString();
	}

	/**
	 * Logs under one tag.
	 */
	public static final class Logger
	{
		private final String tag;

		public Logger(final String tag)
		{
			this.tag = tag;
		}

		public void d(final Object... parts)
		{
			TwcLog.d(tag, parts);
		}

		public void w(final Object... parts)
		{
			TwcLog.w(tag, parts);
		}

		public void e(final Object... parts)
		{
			TwcLog.e(tag, parts);
		}
	}
}
