/*
 * Models one ad-tracking event: a Type, a playback position, details of the ad and its ad break,
 * and a list of raw tracking URLs that contain macros. Construct the event, then fill it with the
 * chained setters such as setAd, setAdBreak and setStream. getUpdatedEventUrl then returns one
 * stored URL with its macros replaced, taking values from those fields. The timestamp, reported
 * flag and stop reason record reporting state. Static helpers sort a list of events into reporting
 * order and set the stop reason on every event of one type.
 */
package com.quaradex.camp.common.ads2;

import android.net.UrlQuerySanitizer;

import com.quaradex.android.util.TwcLog;
import com.quaradex.camp.common.CampStream;
import com.quaradex.camp.common.CampUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CampAdEvent
{
	private static final String TAG = "CampAdEvent";

	/**
	 * The declaration order of these constants matters: sortAdEventsInReportingOrder uses
	 * ordinal() to break ties between events at the same position, so reordering them changes the
	 * reporting order.
	 */
	public enum Type
	{
		UNKNOWN,
		AD_COMPLETE,
		ADBREAK_COMPLETE,
		ADBREAK_START,
		AD_START,
		AD_TRACKING_START,
		AD_FIRST_QUARTILE,
		AD_MIDPOINT,
		AD_THIRD_QUARTILE,
		AD_CLOSE,
		AD_ERROR;

		public boolean isOneOf(final Type ... types)
		{
			for(final Type type : types)
			{
				if ( this == type )
				{
					return true;
				}
			}
			return false;
		}

		/**
		 * UNKNOWN, AD_CLOSE and AD_ERROR fall to the default branch and are not time-based.
		 */
		public boolean isTimeBased()
		{
			switch(this)
			{
				case AD_COMPLETE:
				case ADBREAK_COMPLETE:
				case ADBREAK_START:
				case AD_START:
				case AD_TRACKING_START:
				case AD_FIRST_QUARTILE:
				case AD_MIDPOINT:
				case AD_THIRD_QUARTILE:
					return true;
				default:
					return false;
			} // switch
		}
	}

	private CampAdEvent.Type type;
	private long positionMsec;
	private long duration;
	private String title;
	private int index;
	private String adId;
	private int adBreakIndex;
	private long adBreakDuration;

	public long getDuration()
	{
		return duration;
	}

	public void setDuration(final long duration)
	{
		this.duration = duration;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(final String title)
	{
		this.title = title;
	}

	public int getIndex()
	{
		return index;
	}

	public void setIndex(final int index)
	{
		this.index = index;
	}

	public String getAdId()
	{
		return adId;
	}

	public void setAdId(final String adId)
	{
		this.adId = adId;
	}

	public int getAdBreakIndex()
	{
		return adBreakIndex;
	}

	public void setAdBreakIndex(final int adBreakIndex)
	{
		this.adBreakIndex = adBreakIndex;
	}

	public long getAdBreakDuration()
	{
		return adBreakDuration;
	}

	public void setAdBreakDuration(final long adBreakDuration)
	{
		this.adBreakDuration = adBreakDuration;
	}

	/**
	 * Copies duration, title, index and id from the ad; a null ad throws NullPointerException.
	 */
	public CampAdEvent setAd(final CampAd ad)
	{
		setDuration(ad.getDurationMsec());
		setTitle(ad.getAdTitle());
		setIndex(ad.getAdIndex());
		setAdId(ad.getAdId());
		return this;
	}

	public CampAdEvent setAdBreak(CampAdBreak adBreak)
	{
		setAdBreakIndex(adBreak.getAdBreakIndex());
		setAdBreakDuration(adBreak.getDurationMsec());

		return this;
	}

	public enum StopReason
	{
		completion,
		adFailure,
		playStopped;
	}

	public boolean isTimeBased()
	{
		return type.isTimeBased();
	}

	/**
	 * Each macro is replaced by literal text. PROG_MACRO includes the value, so it matches only
	 * the exact text "prog=0".
	 */
	private static final String STATUS_MACRO = "[STATUS]";
	private static final String PROG_MACRO = "prog=0";
	private static final String NPT_MACRO = "[NPT]";
	private static final String NOTE_MACRO = "[NOTE]";
	private static final String CONTENT_PLAY_HEAD_MACRO = "[CONTENTPLAYHEAD]";
	private static final String CACHEBUSTING_MACRO = "[CACHEBUSTING]";
	private static final String ASSETURI_MACRO = "[ASSETURI]";
	private CampStream stream;

	private final ArrayList<String> eventUrlList = new ArrayList<>();

	private long timeStampUtcMsec;
	private boolean reported;
	private StopReason stopReason;

	/**
	 * Sets defaults: UNKNOWN type, completion stop reason, empty strings and zero numbers.
	 * Position, timestamp and reported stay at the Java defaults.
	 */
	public CampAdEvent()
	{
		type = CampAdEvent.Type.UNKNOWN;
		stopReason = StopReason.completion;
		duration = 0;
		title = "";
		index = 0;
		adId = "";
		adBreakIndex = 0;
		adBreakDuration = 0;
	}

	/**
	 * A null eventUrl is not stored, so the event can end up with no URLs.
	 */
	public CampAdEvent(final CampAdEvent.Type type, final long positionMsec, final String eventUrl)
	{
		this();
		this.type = type;
		this.positionMsec = positionMsec;
		addEventUrl(eventUrl);
	}

	public long getPositionMsec()
	{
		return positionMsec;
	}

	public CampAdEvent setPositionMsec(final long positionMsec)
	{
		this.positionMsec = positionMsec;
		return this;
	}

	public CampAdEvent setStream(final CampStream stream)
	{
		this.stream = stream;
		return this;
	}

	public CampAdEvent.Type getType()
	{
		return type;
	}

	public CampAdEvent setType(final CampAdEvent.Type type)
	{
		this.type = type;
		return this;
	}

	public int getEventUrlCount()
	{
		return eventUrlList.size();
	}

	/**
	 * index must be below getEventUrlCount or get throws. The stored URL is not changed, and each
	 * call produces a new cache-busting number.
	 */
	public String getUpdatedEventUrl(int index)
	{
		String finalEventUrl = eventUrlList.get(index);

		//- update status macro values

		finalEventUrl = updateMacro(finalEventUrl, STATUS_MACRO, "0");

		//- update prog/npt macro values

		switch (getType())
		{
			// Only AD_COMPLETE reports the break duration. For example, adBreakDuration 30000
			// turns "[NPT]" into "30000", or turns "prog=0" into "prog=30000" when no NPT macro is
			// present.
			case AD_COMPLETE:
			{
				if (finalEventUrl.contains(NPT_MACRO))
				{
					finalEventUrl = updateMacro(finalEventUrl, NPT_MACRO, String.valueOf(getAdBreakDuration()));
				}
				else
				{
					finalEventUrl = updateMacro(finalEventUrl, PROG_MACRO, "prog=" + getAdBreakDuration());
				}
			}
			break;

			// Every other type sets NPT to 0 and leaves any "prog=0" unchanged.
			default:
			{
				finalEventUrl = updateMacro(finalEventUrl, NPT_MACRO, "0");
			}
			break;
		}

		//- update other macro values

		finalEventUrl = updateMacro(finalEventUrl, NOTE_MACRO, "");
		// For example, a position of 3725000 ms gives hours 1, minutes 62-60=2 and seconds
		// 3725-3720=5, so "01:02:05.000". The milliseconds are always written as 000.
		finalEventUrl = updateMacro(finalEventUrl, CONTENT_PLAY_HEAD_MACRO, videoCurrentPositionHHMMSSmmm());
		// Math.random() is in [0,1), so the result runs from 10000000 to 99999999, which is always
		// eight digits.
		finalEventUrl = updateMacro(finalEventUrl, CACHEBUSTING_MACRO, String.valueOf(getRandom8Digit()));
		// Inserts the stream URL's caid query value, URL-encoded, or an empty string when there is
		// no stream or no caid.
		finalEventUrl = updateMacro(finalEventUrl, ASSETURI_MACRO, getCaidFromAssetUrl());

		TwcLog.i(TAG, "updatedEventUrl : " + finalEventUrl);

		return finalEventUrl;
	}

	/**
	 * String.replace replaces every occurrence, not just the first.
	 */
	private String updateMacro(String finalEventUrl, String oldString, String newString)
	{
		TwcLog.i(TAG, "updateMacro macro :" + oldString + " , value : " + newString);

		return finalEventUrl.replace(oldString, newString);
	}


	private String videoCurrentPositionHHMMSSmmm()
	{
		return String.format(Locale.getDefault(), "%02d:%02d:%02d.000",
				TimeUnit.MILLISECONDS.toHours(getPositionMsec()),
				TimeUnit.MILLISECONDS.toMinutes(getPositionMsec()) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(getPositionMsec())),
				TimeUnit.MILLISECONDS.toSeconds(getPositionMsec()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(getPositionMsec()))
		);
	}

	private int getRandom8Digit() {
		return (int) (Math.random() * 90000000) + 10000000;
	}

	private String getCaidFromAssetUrl() {
		if(stream != null) {
			final UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer(stream.getUrl());

			String caId = "";
			try {
				final String caIdValue = urlQuerySanitizer.getValue("caid");
				if (caIdValue != null) {
					caId = URLEncoder.encode(caIdValue, "UTF-8");
				}
			} catch (UnsupportedEncodingException e) {
				TwcLog.e(TAG, "Exception in getCaidFromAssetUrl "+e);
			}
			return caId;
		}
		return "";
	}

	public CampAdEvent addEventUrl(final String eventUrl)
	{
		if ( eventUrl != null )
		{
			eventUrlList.add(eventUrl);
		}
		return this;
	}

	/**
	 * Returns the live list, so any changes the caller makes to it change this event.
	 */
	public ArrayList<String> getEventUrls()
	{
		return eventUrlList;
	}

	/**
	 * Records the current wall-clock time in epoch milliseconds.
	 */
	public void setTimeStampUtcMsec()
	{
		this.timeStampUtcMsec = System.currentTimeMillis();
	}

	public long getTimeStampUtcMsec()
	{
		return timeStampUtcMsec;
	}

	public boolean isReported()
	{
		return reported;
	}

	public CampAdEvent setReported(final boolean isReported)
	{
		reported = isReported;
		return this;
	}

	public CampAdEvent setStopReason(final StopReason stopReason)
	{
		this.stopReason = stopReason;
		return this;
	}

	public StopReason getStopReason()
	{
		return stopReason;
	}

	/**
	 * Sorts in place so that earlier positions come first. At equal positions the tie is broken by
	 * Type order: AD_COMPLETE, then ADBREAK_COMPLETE, then ADBREAK_START, then AD_START.
	 * Collections.sort is stable, so events that compare equal keep their input order.
	 */
	public static void sortAdEventsInReportingOrder(final ArrayList<CampAdEvent> events)
	{
		final Comparator<CampAdEvent> comparator = (final CampAdEvent leftEvent, final CampAdEvent rightEvent) ->
		{
			final int positionCompare = (int)(leftEvent.getPositionMsec() - rightEvent.getPositionMsec());
			if ( positionCompare == 0 )
			{
				return leftEvent.getType().ordinal() - rightEvent.getType().ordinal(); // rely on definition order
			}
			return positionCompare;
		};
		Collections.sort(events, comparator);
	}

	/**
	 * Changes the events in place and returns the same list, so the call can be chained.
	 */
	public static ArrayList<CampAdEvent> setStopReasonForEventsOfType(final CampAdEvent.StopReason stopReason, final Type type, final ArrayList<CampAdEvent> events)
	{
		for(final CampAdEvent event : events)
		{
			if ( event.getType() == type )
			{
				event.setStopReason(stopReason);
			}
		}
		return events;
	}

	/**
	 * Shows only the first URL, or an empty string when there are none, and adds a formatted form
	 * of the position and of the timestamp.
	 */
	@Override
	public String toString()
	{
		return "CampAdEvent{" +
				", type=" + type +
				", positionMsec=" + getPositionMsec() + '=' + CampUtil.INSTANCE.formatPositionMsec(getPositionMsec()) +
				", timeStampUtcMsec=" + getTimeStampUtcMsec() + "=" + new Date(getTimeStampUtcMsec()) +
				", reported=" + isReported() +
				", eventUrl.get(0)=" + (eventUrlList.size() > 0  ? eventUrlList.get(0) : "" ) +
				", stopReason=" + stopReason +
				'}';
	}
}
