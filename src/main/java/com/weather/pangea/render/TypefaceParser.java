/*
 * Turns font description strings into Android Typefaces. Each string is split on single spaces and
 * lowercased, and any "regular" words are dropped. The first remaining word picks the family:
 * roboto becomes sans-serif with optional weight or condensed suffixes, and a few other names map
 * to fixed family names. At most the last two words left after that decide bold and italic.
 * parseStrings returns the first string that parses, or Typeface.DEFAULT if none does.
 */
package com.weather.pangea.render;

import android.graphics.Typeface;

import com.weather.pangea.util.internal.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.CheckForNull;

public class TypefaceParser {

    private static final String ITALIC_STYLE = "italic";
    private static final String BOLD_STYLE = "bold";
    private static final String REGULAR = "regular";
    private static final String ROBOTO_MAIN_PART = "sans-serif";
    private static final Locale DEFAULT_LOCALE = Locale.ENGLISH;
    private static final String MEDIUM = "medium";
    private static final String LIGHT = "light";
    private static final String CONDENSED = "condensed";
    private static final String ROBOTO = "roboto";
    private static final String NOTO = "noto";
    private static final String CUTIVE = "cutive";
    private static final String DROID = "droid";
    private static final String COMING = "coming";
    private static final String DANCING = "dancing";
    private static final String CARROIS = "carrois";
    private static final String THIN = "thin";
    private static final String BLACK = "black";
    private static final String WHITESPACE_SPLITTER = " ";

    /**
     * The keys are lowercase first words, and the values are family names passed straight to
     * Typeface.create.
     */
    private static final Map<String, String> NON_ROBOTO_FAMILY_NAMES = new HashMap<>();

    static {
        NON_ROBOTO_FAMILY_NAMES.put(NOTO, "serif");
        NON_ROBOTO_FAMILY_NAMES.put(DROID, "monospace");
        NON_ROBOTO_FAMILY_NAMES.put(CUTIVE, "serif-monospace");
        NON_ROBOTO_FAMILY_NAMES.put(COMING, "casual");
        NON_ROBOTO_FAMILY_NAMES.put(DANCING, "cursive");
        NON_ROBOTO_FAMILY_NAMES.put(CARROIS, "sans-serif-smallcaps");
    }

    @CheckForNull
    Typeface parseString(String fontName) {
        // Blank input yields null, so parseStrings moves on to the next candidate.
        if (StringUtil.isEmptyWhenTrimmed(fontName)) {
            return null;
        }

        // Splitting on a single space turns runs of spaces into empty pieces, which prepareData
        // discards.
        String fontNameSplittedPieces[] = fontName.split(WHITESPACE_SPLITTER);
        final List<String> preparedFontNameData = prepareData(fontNameSplittedPieces);

        // getFontFamily removes the family word and any roboto modifiers from the list, so only
        // style words remain afterwards.
        final FontFamily fontFamily = getFontFamily(preparedFontNameData);
        if (!fontFamily.isValid()) {
            return null;
        }

        // For "Roboto Condensed Light Bold Italic", the family becomes sans-serif-condensed-light
        // and [bold, italic] remains. The style is then BOLD + ITALIC = 3, which is BOLD_ITALIC.
        int style = Typeface.NORMAL;
        if (!preparedFontNameData.isEmpty()) {
            style = getTextStyle(prepareStyles(preparedFontNameData));
        }

        return Typeface.create(fontFamily.fontName(), style);
    }

    public Typeface parseStrings(final Iterable<String> stringIterable) {
        for (String string : stringIterable) {
            Typeface typeface = parseString(string);
            if (typeface != null) {
                return typeface;
            }

        }
        return Typeface.DEFAULT;
    }

    private List<String> prepareData(String... fontNameArray) {
        List<String> fontNameData = new ArrayList<String>(fontNameArray.length);
        for (final String name : fontNameArray) {
            if (!name.isEmpty() && !name.equalsIgnoreCase(REGULAR)) {
                fontNameData.add(name.toLowerCase(DEFAULT_LOCALE));
            }
        }
        return fontNameData;
    }

    private int getTextStyle(final Iterable<String> styles) {
        int textStyle = Typeface.NORMAL;
        for (String style : styles) {
            if (style.equalsIgnoreCase(ITALIC_STYLE)) {
                // ITALIC (2) plus BOLD (1) sums to 3, the value of BOLD_ITALIC.
                textStyle += Typeface.ITALIC;
            } else if (style.equalsIgnoreCase(BOLD_STYLE)) {
                textStyle += Typeface.BOLD;
            }
        }
        return textStyle;
    }

    private FontFamily getFontFamily(final List<String> fontData) {
        if (fontData.isEmpty()) {
            // no family name left, yields an invalid family
            return new FontFamily();
        }
        String fontName = fontData.get(0);
        // remove(Object) drops the first equal element, which is the family word at index 0.
        fontData.remove(fontName);
        if (fontName.equalsIgnoreCase(ROBOTO)) {
            return parseRoboto(fontData);
        }
        final FontFamily fontFamily = new FontFamily();
        // An unknown name gets no mapping, so mainPart stays null and parseString returns null.
        fontFamily.mainPart = NON_ROBOTO_FAMILY_NAMES.get(fontName.toLowerCase(DEFAULT_LOCALE));
        return fontFamily;
    }

    private Iterable<String> prepareStyles(final List<String> styles) {
        final int size = styles.size();
        // Only the last two words are considered, so [x, y, bold] becomes [y, bold]. Words other
        // than bold and italic are ignored.
        if (size > 2) {
            return styles.subList(size - 2, size);
        }
        return styles;
    }

    private FontFamily parseRoboto(final Iterable<String> fontData) {
        FontFamily fontFamily = new FontFamily();
        fontFamily.mainPart = ROBOTO_MAIN_PART;

        // Consumed modifiers are removed through the iterator so they never reach style parsing. A
        // standalone weight ends the scan, so for "roboto thin italic" the family becomes
        // sans-serif-thin and italic stays as a style.
        for (Iterator<String> iterator = fontData.iterator(); iterator.hasNext(); ) {
            String font = iterator.next();

            if (font.equalsIgnoreCase(CONDENSED)) {
                fontFamily.secondPart = CONDENSED;
                iterator.remove();

                // The word after condensed is consumed even when it is not light or medium. In
                // that case it stays in the list as a style word, and the loop continues after it.
                if (iterator.hasNext()) {
                    final String next = iterator.next();
                    if (next.equalsIgnoreCase(LIGHT) || next.equalsIgnoreCase(MEDIUM)) {
                        fontFamily.thirdPart = next.toLowerCase(DEFAULT_LOCALE);
                        iterator.remove();
                    }
                }

            } else if (font.equalsIgnoreCase(LIGHT)
                    || font.equalsIgnoreCase(MEDIUM)
                    || font.equalsIgnoreCase(THIN)
                    || font.equalsIgnoreCase(BLACK)) {
                fontFamily.secondPart = font.toLowerCase(DEFAULT_LOCALE);
                iterator.remove();
                break;
            }
        }
        return fontFamily;
    }

    /**
     * Joins its parts with hyphens, for example sans-serif, condensed and light become
     * sans-serif-condensed-light. It is invalid while mainPart is null.
     */
    private static class FontFamily {
        @CheckForNull
        private String mainPart;
        private String secondPart;
        private String thirdPart;

        public String fontName() {
            final String secondPartPrefix = secondPart != null ? ("-" + secondPart) : "";
            final String thirdPartPrefix = thirdPart != null ? ("-" + thirdPart) : "";
            return mainPart + secondPartPrefix + thirdPartPrefix;
        }

        boolean isValid() {
            return mainPart != null;
        }
    }
}
