/*
 * Helpers that move an XmlPullParser through a document without building a tree: skipTag consumes
 * one element's subtree, and skipOut climbs to the end tag of the enclosing element. readText,
 * returnToDepth, moveToStartOfTag and readTextForTag build on these two to read an element's
 * trimmed text and leave the parser at a known depth.
 */
package com.weather.pangea.util.xml;

import com.weather.pangea.internal.Preconditions;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class XmlPullParserUtil {
    private XmlPullParserUtil() {
    }

    /**
     * Expects the parser on a START_TAG: for <a> hi </a> it returns "hi" and stops on </a>, while
     * <a/> or an element whose first child is a tag gives "".
     */
    public static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String text = "";
        if (parser.next() == XmlPullParser.TEXT) {
            text = parser.getText().trim();
        }

        if (parser.getEventType() != XmlPullParser.END_TAG) {
            skipOut(parser);
        }

        return text;
    }

    /**
     * Ends on the END_TAG of the element enclosing the current position; a START_TAG here has its
     * whole subtree skipped first.
     */
    public static void skipOut(XmlPullParser parser) throws IOException, XmlPullParserException {

        if (parser.getEventType() == XmlPullParser.START_TAG) {
            skipTag(parser);
        }

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                skipTag(parser);
            }
        }
    }

    public static void skipTag(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Counts nesting: starting on <a> in <a><b/></a>, the count goes 1, 2, 1, 0 and stops on
        // </a>; starting on an END_TAG does nothing.
        int tagCount = (parser.getEventType() == XmlPullParser.END_TAG) ? 0 : 1;

        while (tagCount > 0) {
            switch (parser.next()) {
                case XmlPullParser.START_TAG:
                    tagCount++;
                    break;
                case XmlPullParser.END_TAG:
                    tagCount--;
                    break;
                default:
            }
        }
    }

    /**
     * The target depth must be at least 1.
     */
    public static void returnToDepth(XmlPullParser parser, int depth) throws IOException, XmlPullParserException {
        Preconditions.checkArgument(depth > 0, "depth cannot be negative");
        while (parser.getDepth() > depth) {
            skipOut(parser);
        }
    }

    public static boolean moveToStartOfTag(XmlPullParser parser, String tagName, String nameSpace) throws XmlPullParserException, IOException {
        int depth = parser.getDepth();
        // Stops on a matching START_TAG at any depth below, including the current event, or on the
        // END_TAG at the starting depth, which yields false.
        while (!(parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == depth) &&
               !(parser.getEventType() == XmlPullParser.START_TAG && tagName.equals(parser.getName()) && nameSpace.equals(parser.getNamespace()))) {
            parser.next();
        }

        return parser.getEventType() == XmlPullParser.START_TAG;
    }

    public static String readTextForTag(XmlPullParser parser, String tagName, String nameSpace) throws XmlPullParserException, IOException {
        String text = "";
        int depth = parser.getDepth();
        Preconditions.checkState(depth > 0, "Most be inside a tag");

        if (moveToStartOfTag(parser, tagName, nameSpace)) {
            text = readText(parser);
            // Climbs back to the starting depth so the caller continues at the level where it
            // began.
            returnToDepth(parser, depth);
        }
        return text;
    }
}
