/*
 * Reads particle system settings from an XML config string: the duration, the fade-in and fade-out
 * times, and the minimum and maximum particle speed. The constructor evaluates three XPath queries
 * against the config. Any value that is missing falls back to a default. The results are stored
 * once in final fields and exposed through getters.
 */
package com.weather.pangea.render.graphics;

import android.text.TextUtils;

import java.io.StringReader;

import javax.annotation.Nullable;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Extracts relevant data from a particle system config
 */
class ConfigExtractor {
    /**
     * Defaults are used when the config has no matching element or attribute, or the attribute is
     * empty.
     */
    private static final float DEFAULT_DURATION = 1.0f;
    private static final float DEFAULT_MIN_SPEED = 30.0f;
    private static final float DEFAULT_MAX_SPEED = 100.0f;
    private static final float DEFAULT_FADE_PERCENTAGE = 0.5f;

    private final float duration;
    private final float fadeInDuration;
    private final float fadeOutDuration;
    private final float minSpeed;
    private final float maxSpeed;

    /**
     * The config string is parsed once per query, and each query gets a fresh InputSource and
     * StringReader because one parse uses up the reader. Malformed XML becomes an
     * IllegalArgumentException. A non-numeric attribute makes Float.parseFloat throw a
     * NumberFormatException, which is not caught here.
     */
    ConfigExtractor(String config) {
        final XPath xPath = XPathFactory.newInstance().newXPath();


        try {
            duration = parseFloat(xPath.evaluate(
                    "/ParticleSystem/Updaters/Duration/@maxDuration",
                    new InputSource(new StringReader(config))), DEFAULT_DURATION);

            final Element fadeElement = (Element) xPath.evaluate(
                    "/ParticleSystem/Updaters/Fade",
                    new InputSource(new StringReader(config)), XPathConstants.NODE);

            final float fadeInPercentage;
            final float fadeOutPercentage;
            // With no Fade element, both fractions are 0.5 of the duration.
            if (null == fadeElement) {
                fadeInPercentage = DEFAULT_FADE_PERCENTAGE;
                fadeOutPercentage = DEFAULT_FADE_PERCENTAGE;
            } else {
                fadeInPercentage = parseFloat(fadeElement.getAttribute("fade-in-to"), DEFAULT_FADE_PERCENTAGE);
                // fade-out-from marks where fading starts, so the fade-out fraction is the rest of
                // the span: 0.8 gives 1.0 - 0.8 = 0.2.
                fadeOutPercentage = 1.0f - parseFloat(fadeElement.getAttribute("fade-out-from"), DEFAULT_FADE_PERCENTAGE);
            }

            // Fractions become times, for example maxDuration 2.0 with fade-in-to 0.25 gives 0.5,
            // and fade-out-from 0.8 gives 0.2 * 2.0 = 0.4.
            fadeInDuration = fadeInPercentage * duration;
            fadeOutDuration = fadeOutPercentage * duration;

            final Element positionElement = (Element) xPath.evaluate(
                    "/ParticleSystem/Updaters/Position",
                    new InputSource(new StringReader(config)), XPathConstants.NODE);

            // Min and max speed each fall back to their own default, so a Position element that
            // has only one of the attributes still yields both values.
            if (null == positionElement) {
                minSpeed = DEFAULT_MIN_SPEED;
                maxSpeed = DEFAULT_MAX_SPEED;
            } else {
                minSpeed = parseFloat(positionElement.getAttribute("min-speed"), DEFAULT_MIN_SPEED);
                maxSpeed = parseFloat(positionElement.getAttribute("max-speed"), DEFAULT_MAX_SPEED);
            }
        } catch (XPathExpressionException e) {
            // occurs if the config cannot be parsed or the xpath string is incorrect
            throw new IllegalArgumentException("Invalid config passed in", e);
        }
    }

    /**
     * Null or empty input returns defaultValue, while any other text must parse as a float.
     */
    private float parseFloat(@Nullable String s, float defaultValue) {
        final float value;

        if (!TextUtils.isEmpty(s)) {
            value = Float.parseFloat(s);
        } else {
            value = defaultValue;
        }

        return value;
    }

    float getDuration() {
        return duration;
    }

    float getFadeInDuration() {
        return fadeInDuration;
    }

    float getFadeOutDuration() {
        return fadeOutDuration;
    }

    float getMinSpeed() {
        return minSpeed;
    }

    float getMaxSpeed() {
        return maxSpeed;
    }
}
