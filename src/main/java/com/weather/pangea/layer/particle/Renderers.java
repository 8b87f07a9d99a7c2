/*
 * Writes the renderer section of the particle system XML: a Renderer element that holds either a
 * Lines or a Quads element, followed by the default color, a size element and the fade value. The
 * setters only store values, and addToXml reads them when ParticleConfigBuilder.build runs, so the
 * last value set before then is the one written.
 */
package com.weather.pangea.layer.particle;

import android.content.Context;
import android.graphics.Color;

import com.weather.pangea.util.measurements.Dp;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

import static com.weather.pangea.layer.particle.ParticleConfigBuilder.NAMESPACE;

class Renderers {
    private static final String XML_TAG = "Renderer";
    private static final String LINES_TAG = "Lines";
    private static final String DEFAULT_COLOR_TAG = "DefaultColor";
    private static final String LINE_WIDTH_TAG = "LineWidth";
    private static final int DEFAULT_LINE_WIDTH = 1;
    /**
     * Half-intensity grey at half alpha; addColorAttributes divides each channel by 255, so every
     * component is written as about 0.502.
     */
    private static final int DEFAULT_PARTICLE_COLOR = Color.argb(128, 128, 128, 128);
    private static final String QUADS_TAG = "Quads";
    private static final String QUADS_EXTENT_TAG = "Extent";
    private static final String FADE_TAG = "Fade";

    private int particleColor = DEFAULT_PARTICLE_COLOR;
    /**
     * Stays 0 until set, so by default addToXml picks line rendering;
     * ParticleConfigBuilder.setLineWidth also resets this to 0 to force lines.
     */
    private float quadWidth;
    private float quadHeight;
    private float lineWidth;
    /**
     * Written as 0.0 if setFade is never called.
     */
    private double fade;

    Renderers(final Context context) {
        // The default of 1 dp is converted to pixels for the current display density.
        this.lineWidth = Dp.toPixel(DEFAULT_LINE_WIDTH, context);
    }

    void addToXml(final XmlSerializer serializer) throws IOException {
        serializer.startTag(NAMESPACE, XML_TAG);
        // Any width of zero or below selects lines, so quadHeight is ignored unless quadWidth is
        // positive.
        final boolean rendersLines = quadWidth <= 0;
        final String renderTag = rendersLines ? LINES_TAG : QUADS_TAG;
        serializer.startTag(NAMESPACE, renderTag);
        serializer.startTag(NAMESPACE, DEFAULT_COLOR_TAG);
        ParticleConfigBuilder.addColorAttributes(serializer, particleColor);
        serializer.endTag(NAMESPACE, DEFAULT_COLOR_TAG);
        if (rendersLines) {
            // The same string is used for min and max, so every line has one fixed width.
            final String lineWidthString = String.valueOf(lineWidth);
            serializer.startTag(NAMESPACE, LINE_WIDTH_TAG);
            serializer.attribute(NAMESPACE, "min", lineWidthString);
            serializer.attribute(NAMESPACE, "max", lineWidthString);
            serializer.endTag(NAMESPACE, LINE_WIDTH_TAG);
        } else {
            serializer.startTag(NAMESPACE, QUADS_EXTENT_TAG);
            serializer.attribute(NAMESPACE, "value.x", String.valueOf(quadWidth));
            serializer.attribute(NAMESPACE, "value.y", String.valueOf(quadHeight));
            serializer.attribute(NAMESPACE, "useSpriteExtent", "false");
            serializer.endTag(NAMESPACE, QUADS_EXTENT_TAG);
        }
        // Fade is written in both branches, nested inside the chosen Lines or Quads element.
        serializer.startTag(NAMESPACE, FADE_TAG);
        serializer.attribute(NAMESPACE, "value", String.valueOf(fade));
        serializer.endTag(NAMESPACE, FADE_TAG);
        serializer.endTag(NAMESPACE, renderTag);
        serializer.endTag(NAMESPACE, XML_TAG);
    }

    /**
     * Sets the base width of rendered lines.
     *
     * @param lineWidth line width
     */
    void setLineWidth(final float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /**
     * Sets the base width for rendered quads.
     *
     * @param quadWidth quad width
     */
    void setQuadWidth(final float quadWidth) {
        this.quadWidth = quadWidth;
    }

    /**
     * Sets the base height for rendered quads.
     *
     * @param quadHeight quad height
     */
    void setQuadHeight(final float quadHeight) {
        this.quadHeight = quadHeight;
    }

    /**
     * Sets particle fade.
     *
     * @param fade particle fade
     */
    void setFade(final double fade) {
        this.fade = fade;
    }

    /**
     * Sets the color of particles rendered.
     *
     * @param particleColor particle color
     */
    void setParticleColor(final int particleColor) {
        this.particleColor = particleColor;
    }
}
