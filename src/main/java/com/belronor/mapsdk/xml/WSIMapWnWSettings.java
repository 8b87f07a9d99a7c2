/*
 * Loads map alert drawing styles once from the map_alert_styles XML resource and keeps them in a
 * static map from alert category to a list of styles, which find searches by phenomena,
 * significance and country code. getAlertStyles runs parse under its lock, and parse walks the
 * pull-parser events: Property tags change the default colours and thickness, Alert tags open a
 * category list, Style tags append a style, and Item tags add keys to the latest style. Each new
 * Style copies the defaults when it is built, so a Property tag only affects the Styles that come
 * after it. Each list is then sorted by look, merged and sorted again by priority.
 */
package com.belronor.mapsdk.xml;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import com.belronor.mapsdk.InventoryCommon;
import com.belronor.mapsdk.R;
import com.belronor.mapsdk.log.MLog;
import com.belronor.mapsdk.utils.ObjUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

@SuppressWarnings({"WeakerAccess", "unused"})
public class WSIMapWnWSettings {
	// Scratch map shared by every parseAttributes call; it is cleared on each call, so callers
	// must read it before the next tag is handled.
	private static final Map<String, String> attributes = new HashMap<>();
	// Created just before parse so that parse can fill it; the ready flag is set only once parse
	// finishes without error.
	private static AlertStyles alertStyles;
	private static boolean alertStylesReady;
	private static final String A_NAME = "name", A_VALUE = "value";
	private static final String A_FILLCOLOR = "fillColor", A_FILLOPACITY = "fillOpacity",
		A_OUTLINECOLOR = "outlineColor", A_OUTLINEOPACITY = "outlineOpacity",
		A_OUTLINETHICKNESS = "outlineThickness";
	private static final String A_CATEGORY = "category", A_DRAWFILLED = "fill",
		A_DRAWOUTLINED = "outline",
		A_PRIORITY = "priority", A_PHENOMENA = "phenomena", A_SIGNIFICANCE = "significance",
		A_COUNTRYCODE = "countryCode";
	// Defaults that Property tags overwrite and each new Style copies: the fill is white at alpha
	// 0x80 and the outline is black at alpha 0xC0.
	private static float outlineThickness = 1;
	private static int fillColor = 0x80FFFFFF;
	private static int outlineColor = 0xC0000000;

	// Puts higher priority numbers first, so styles with priorities 1 and 5 come out in the order
	// 5, 1.
	private static final Comparator<Style> byPriority = new Comparator<Style>() {
		public int compare(Style l, Style r) {
			return r.priority.value - l.priority.value;
		}
	};
	// Returns 0 only when two styles have the same priority and draw the same way: the same fill
	// flag and colour and the same outline flag, colour and thickness; nulls sort last. Colours
	// are compared only when the matching flag is on, and the thickness difference is rounded, so
	// 1.0 and 1.4 give round(-0.4) = 0 and count as equal.
	private static final Comparator<Style> byColor = new Comparator<Style>() {
		public int compare(final Style s1, final Style s2) {
			if (s1 == null)
				return 1;
			if (s2 == null)
				return -1;
			// test for color
			int comparison = s1.priority.value - s2.priority.value;
			if (comparison != 0)
				return comparison;
			if (s1.drawFilled.value != s2.drawFilled.value)
				return s1.drawFilled.value ? 1 : -1;
			if (s1.drawFilled.value) {
				comparison = Integer.compare(s1.fillColor.value, s2.fillColor.value);
				if (comparison != 0)
					return comparison;
			}
			if (s1.drawOutlined.value != s2.drawOutlined.value)
				return s1.drawOutlined.value ? 1 : -1;
			if (s1.drawOutlined.value) {
				comparison = Integer.compare(s1.outlineColor.value, s2.outlineColor.value);
				if (comparison != 0)
					return comparison;
				comparison = Math.round(s1.outlineThickness.value - s2.outlineThickness.value);
			}
			return comparison;
		}
	};

	private static boolean parse(Context context) throws ParseException {
		String category = "none";
		// number of parser events handled, reported as the error offset
		int ii = 0;
		XmlResourceParser parser = null;
		try {
			ArrayList<Style> list = null;
			Style style = null;
			parser = context.getResources().getXml(R.xml.map_alert_styles);
			int eventType = parser.next();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				ii++;
				String tag = parser.getName();

				// Skips end tags, events without a name such as text, and the DefaultProperties
				// wrapper itself, so each element is handled once, at its start tag.
				if (tag != null && eventType != XmlPullParser.END_TAG && !tag.equalsIgnoreCase("DefaultProperties")) {
					if (tag.equalsIgnoreCase("Property")) {
						// A Property needs both name and value; the switch reads the first
						// attribute, so name must come before value in the XML, and unknown names
						// are ignored.
						if (parseAttributes(parser, A_NAME, A_VALUE) == 2) {
							final String value = attributes.get(A_VALUE).trim();
							switch (parser.getAttributeValue(0)) {
								case A_FILLCOLOR:
									fillColor = ARGB.setRGB(fillColor, ARGB.RGBfromStr(value));
									break;
								case A_FILLOPACITY:
									// Opacity is a fraction scaled to one byte, so 0.5 gives
									// round(127.5) = 128, and only the alpha byte changes.
									fillColor = ARGB.setA(fillColor, ARGB.AfromStr(value));
									break;
								case A_OUTLINECOLOR:
									outlineColor = ARGB.setRGB(outlineColor, ARGB.RGBfromStr(value));
									break;
								case A_OUTLINEOPACITY:
									outlineColor = ARGB.setA(outlineColor, ARGB.AfromStr(value));
									break;
								case A_OUTLINETHICKNESS:
									outlineThickness = Float.parseFloat(value);
									break;
							}
						}
					} else if (tag.equalsIgnoreCase("Alert")) {
						// An Alert must carry exactly its category attribute.
						if (parseAttributes(parser, A_CATEGORY) != 1) {
							throw new IllegalArgumentException("Expect Alert Category attribute");
						}
						category = attributes.get(A_CATEGORY);
						list = new ArrayList<>();
						try {
							// If valueForId rejects the id, the error is only logged and the new
							// list is not stored, so the Styles up to the next Alert are parsed
							// but then dropped.
							InventoryCommon.AlertCategories cat = InventoryCommon.AlertCategories.valueForId(category);
							alertStyles.put(cat, list);
						} catch (IllegalArgumentException iar) {
							MLog.d.tagMsg("WSIMapWnWSettings", iar);
						}
					} else if (tag.equalsIgnoreCase("Style")) {
						// At least four recognised attributes are required; the Style goes into
						// the list of the latest Alert, so every Style needs an Alert before it.
						if (parseAttributes(parser, A_DRAWFILLED, A_DRAWOUTLINED, A_FILLCOLOR, A_FILLOPACITY,
							A_OUTLINECOLOR, A_OUTLINEOPACITY, A_OUTLINETHICKNESS,
							A_PHENOMENA, A_SIGNIFICANCE, A_PRIORITY, A_COUNTRYCODE) <= 3) {
							throw new IllegalArgumentException("Expect Style attributes drawfill, drawoutline, fillcolor, fillopacity,..., subtype, type");
						}
						style = Style.create(attributes);
						list.add(style);
					} else if (tag.equalsIgnoreCase("Item")) {
						// Item keys are added to the latest Style, so an Item must follow a Style;
						// countryCode is optional and stays null when it is absent.
						parseAttributes(parser, A_PHENOMENA, A_SIGNIFICANCE, A_COUNTRYCODE);
						if (!attributes.containsKey(A_PHENOMENA) || !attributes.containsKey(A_SIGNIFICANCE)) {
							throw new IllegalArgumentException("Expect Item attributes subtype and type");
						}
						Style.AlertKeys key = new Style.AlertKeys();
						key.phenomena = attributes.get(A_PHENOMENA);
						key.significance = attributes.get(A_SIGNIFICANCE);
						key.countryCode = attributes.get(A_COUNTRYCODE);
						style.psList.add(key);
					}
				}
				eventType = parser.next();
			}
			// Sorting by look first puts identical styles next to each other, so the merge can
			// work in one pass; the final sort is stable, so styles with equal priority keep their
			// colour order.
			for (Map.Entry<InventoryCommon.AlertCategories, ArrayList<Style>> entry : alertStyles.entrySet()) {
				Collections.sort(entry.getValue(), byColor);
				mergeIdenticalColors(entry.getValue());
				Collections.sort(entry.getValue(), byPriority);
			}
			return true;
		} catch (Exception e) {
			throw new ParseException(e.getMessage() + " in section " + category, ii);
		} finally {
			if (parser != null) {
				parser.close();
			}
		}
	}

	@SuppressWarnings("ObjectAllocationInLoop")
	private static void mergeIdenticalColors(final ArrayList<Style> al) {
		final ArrayList<Style> aNewList = new ArrayList<>();
		Style lastStyle = null;
		for (Style style : al) {
			if (byColor.compare(lastStyle, style) == 0) {
				lastStyle.psList.addAll(style.psList);
			} else {
				lastStyle = style;
				aNewList.add(style);
			}
		}
		al.clear();
		al.addAll(aNewList);
	}

	// Clears the shared map, stores the trimmed values of accepted keys and logs any others; the
	// returned count covers only accepted keys, and callers use it to check for required
	// attributes.
	private static int parseAttributes(XmlPullParser parser, String... keys) {
		attributes.clear();
		for (int ii = 0; ii < parser.getAttributeCount(); ii++) {
			final String key = parser.getAttributeName(ii).trim();
			if (contains(keys, key)) {
				attributes.put(key, parser.getAttributeValue(ii).trim());
			} else {
				MLog.w.tagMsg("AlertXmlParser", "unknown xml attribute ", key);
			}
		}
		return attributes.size();
	}


	@SuppressWarnings({"AssignmentToStaticFieldFromInstanceContext", "StaticVariableMayNotBeInitialized"})
	public static synchronized AlertStyles getAlertStyles(final Context context) {
		if (alertStyles == null && context != null) {
			try {
				alertStyles = new AlertStyles();
				parse(context);
				alertStylesReady = true;
				parseException = null;
			} catch (ParseException pe) {
				parseException = pe;
				alertStyles = null;
			}
		}
		return alertStylesReady ? alertStyles : null;
	}

	// Same as getAlertStyles, but throws NullPointerException instead of returning null.
	public static AlertStyles requireAlertStyles(final Context context) {
		return Objects.requireNonNull(getAlertStyles(context), "Alert styles not availavble");
	}

	public static ParseException parseException;

	public static class ARGB {
		/**
		 * Turns "r,g,b" into an opaque colour, so "255,0,0" gives 0xFFFF0000; the components are
		 * not masked, so each must be 0 to 255 to stay within its own byte.
		 */
		static int RGBfromStr(final String csv) {
			final String[] parts = TextUtils.split(csv, ",");
			if (parts.length != 3) {
				throw new IllegalArgumentException("expects red,gree,blue");
			}
			return argb(255, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
		}

		/**
		 * Maps an opacity from 0 to 1 onto 0 to 255, so 1 gives 255; the mask keeps the result
		 * within one byte.
		 */
		static int AfromStr(final String str) {
			return Math.round(Float.parseFloat(str) * 255) & 0xFF;
		}

		static int argb(final int a, final int r, final int g, final int b) {
			return (a << 24) | (r << 16) | (g << 8) | b;
		}

		/**
		 * Keeps the alpha byte of argb and takes the other three bytes from rgb.
		 */
		static int setRGB(final int argb, final int rgb) {
			return (argb & 0xFF000000) | (rgb & 0x00FFFFFF);
		}

		/**
		 * Replaces the alpha byte; a must be 0 to 255.
		 */
		static int setA(final int argb, final int a) {
			return (argb & 0x00FFFFFF) | (a << 24);
		}
	}

	public static class AlertStyles extends HashMap<InventoryCommon.AlertCategories, ArrayList<Style>> {
		/**
		 * Searches every category, style and key in turn and returns the first style whose key
		 * matches all three values, or null if none does. HashMap gives no order across
		 * categories, so a key listed under two categories may match either one.
		 */
		public Style find(final String phenomena, final String significance, final String countryCode) {
			for (ArrayList<Style> al : values()) {
				for (Style style : al) {
					for (Style.AlertKeys key : style.psList) {
						if (ObjUtils.equals(key.phenomena, phenomena) && ObjUtils.equals(key.significance, significance) && ObjUtils.equals(key.countryCode, countryCode)) {
							return style;
						}
					}
				}
			}
			return null;
		}
	}

	@SuppressWarnings("SameParameterValue")
	private static <T> boolean contains(final T[] array, final T x) {
		for (T item : array) {
			if (Objects.equals(x, item))
				return true;
		}
		return false;
	}

	public static class Style {
		public static class PsPair {
			public String phenomena = "";
			public String significance = "";
		}

		public static class AlertKeys extends PsPair {
			public String countryCode = "";
		}

		/**
		 * The settings are final holders so the setIf helpers can change them in place; a style
		 * starts unfilled and unoutlined, with priority 9999.
		 */
		public final MutableUtil.MutableBoolean drawFilled = new MutableUtil.MutableBoolean(false), drawOutlined = new MutableUtil.MutableBoolean(false);
		public final MutableUtil.MutableInt priority = new MutableUtil.MutableInt(9999);
		public final List<AlertKeys> psList = new ArrayList<>();

		/**
		 * Copies the current defaults when the Style is built, so the Property tags parsed before
		 * it set its starting colours and thickness.
		 */
		public final MutableUtil.MutableInt fillColor = new MutableUtil.MutableInt(WSIMapWnWSettings.fillColor), outlineColor = new MutableUtil.MutableInt(WSIMapWnWSettings.outlineColor);
		public final MutableUtil.MutableFloat outlineThickness = new MutableUtil.MutableFloat(WSIMapWnWSettings.outlineThickness);

		Style() {
		}

		static Style create(final Map<String, String> attributes) {
			final Style newStyle = new Style();
			// Each setter changes a setting only when its attribute is present and not empty.
			setIf(newStyle.drawFilled, attributes.get(A_DRAWFILLED));
			setIf(newStyle.drawOutlined, attributes.get(A_DRAWOUTLINED));
			setRGBIf(newStyle.fillColor, attributes.get(A_FILLCOLOR));
			// Opacity is applied after colour; setRGB keeps the existing alpha.
			setAIf(newStyle.fillColor, attributes.get(A_FILLOPACITY));
			setRGBIf(newStyle.outlineColor, attributes.get(A_OUTLINECOLOR));
			setAIf(newStyle.outlineColor, attributes.get(A_OUTLINEOPACITY));
			setIf(newStyle.outlineThickness, attributes.get(A_OUTLINETHICKNESS));
			setIf(newStyle.priority, attributes.get(A_PRIORITY));
			if (!newStyle.drawOutlined.value) {
				// a style with neither fill nor outline is never drawn
				boolean filled = newStyle.drawFilled.value;
			}
			// A Style tag with both phenomena and significance also gives its own key; otherwise
			// its keys come only from Item tags.
			final AlertKeys key = new AlertKeys();
			if (setIf(key.phenomena = attributes.get(A_PHENOMENA)) && setIf(key.significance = attributes.get(A_SIGNIFICANCE))) {
				key.countryCode = attributes.get(A_COUNTRYCODE);
				newStyle.psList.add(key);
			}
			return newStyle;
		}

		private static boolean setIf(String text) {
			return !TextUtils.isEmpty(text);
		}

		/**
		 * Integer.parseInt throws on bad text, which parse reports as a ParseException.
		 */
		private static void setIf(final MutableUtil.MutableInt value, String text) {
			if (!TextUtils.isEmpty(text)) {
				value.value = Integer.parseInt(text);
			}
		}

		/**
		 * Boolean.parseBoolean treats any text other than "true", in any case, as false.
		 */
		private static void setIf(final MutableUtil.MutableBoolean value, String text) {
			if (!TextUtils.isEmpty(text)) {
				value.value = Boolean.parseBoolean(text);
			}
		}

		private static void setIf(final MutableUtil.MutableFloat value, String text) {
			if (!TextUtils.isEmpty(text)) {
				value.value = Float.parseFloat(text);
			}
		}

		private static void setAIf(final MutableUtil.MutableInt value, String text) {
			if (!TextUtils.isEmpty(text)) {
				value.value = ARGB.setA(value.value, ARGB.AfromStr(text));
			}
		}

		private static void setRGBIf(final MutableUtil.MutableInt value, String text) {
			if (!TextUtils.isEmpty(text)) {
				value.value = ARGB.setRGB(value.value, ARGB.RGBfromStr(text));
			}
		}

		/**
		 * Returns the holder itself, so a caller can change whether the style is filled.
		 */
		public MutableUtil.MutableBoolean getDrawFilled() {
			return drawFilled;
		}
	}
}
