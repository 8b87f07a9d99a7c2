package com.weather.pangea.layer.particle;

import android.content.Context;
import android.graphics.Color;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.util.measurements.Dp;

import java.io.IOException;
import java.io.StringWriter;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * Builds the XML configuration string for a particle system.
 */
public class ParticleConfigBuilder {
    private static final float LINE_WIDTH_DP = 1.5f;

    private static final float MINIMUM_WINDSTREAM_SPEED_DP = 1;
    private static final float MAXIMUM_WINDSTREAM_SPEED_DP = 200;
    private static final int LINES_MAX_PARTICLE_COUNT = 4000;
    /**
     * 32 * 25 = 800 sprites at most, against 4000 for lines.
     */
    private static final int SPRITE_MAX_PARTICLE_COUNT = 32 * 25;
    private static final int LINES_DURATION = 4000;
    private static final int SPRITE_DURATION = 5000;
    private static final double MAX_COLOR_CHANNEL = 255;
    private static final double LINE_EMISSION_RATE = 1;

    private static final double SPRITE_EMISSION_RATE = 0.16;
    private static final double LINE_TAIL_FADE = 0.9;
    private static final double SPRITE_TAIL_FADE = 0.5;

    private static final double LINE_SPRING_CONSTANT = 0.2;

    /**
     * A null namespace makes the serializer write tags and attributes without a namespace prefix
     * or declaration.
     */
    static final String NAMESPACE = null;
    private static final String XML_TAG = "ParticleSystem";
    private final EmissionRate emissionRate;
    private final CameraView cameraView;
    private final Data data;
    private final Generators generators;
    private final Updaters updaters;
    private final Renderers renderers;

    public ParticleConfigBuilder(final Context context) {
        this.updaters = new Updaters(context);
        this.renderers = new Renderers(context);
        this.emissionRate = new EmissionRate();
        this.cameraView = new CameraView();
        this.data = new Data();
        this.generators = new Generators();
    }

    /**
     * Lets code in this package supply every section, in place of the defaults built from a
     * Context.
     */
    ParticleConfigBuilder(
            final EmissionRate emissionRate,
            final CameraView cameraView,
            final Data data,
            final Generators generators,
            final Updaters updaters,
            final Renderers renderers) {
        this.emissionRate = emissionRate;
        this.cameraView = cameraView;
        this.data = data;
        this.generators = generators;
        this.updaters = updaters;
        this.renderers = renderers;
    }

    /**
     * Creates a config builder preloaded with default tail visual parameters.
     */
    public static ParticleConfigBuilder builderForWindstreamLines(final Context context) {
        // Converted from dp once here, so the line width scales with screen density.
        float lineWidth = Dp.toPixel(LINE_WIDTH_DP, context);
        return new ParticleConfigBuilder(context)
                .setTailFade(LINE_TAIL_FADE)
                .setEmissionRate(LINE_EMISSION_RATE)
                .setMaxNumberOfParticles(LINES_MAX_PARTICLE_COUNT)
                .setDuration(LINES_DURATION)
                .setFadeInDuration(LINES_DURATION / 10)
                .setFadeOutDuration(LINES_DURATION / 10)
                .setPastPositionCount(5)
                .setSpringConstant(LINE_SPRING_CONSTANT)
                .setSpeedRange(Dp.toPixel(MINIMUM_WINDSTREAM_SPEED_DP, context), Dp.toPixel(MAXIMUM_WINDSTREAM_SPEED_DP, context))
                .setColorSource(ParticleColorSource.COLOR_CHANNEL)
                .setLineWidth(lineWidth);
    }

    /**
     * Creates a config builder for windstream sprites.
     */
    public static ParticleConfigBuilder builderForWindstreamSprites(final Context context) {
        final float width = Dp.toPixel(8, context);
        return new ParticleConfigBuilder(context)
                .setTailFade(SPRITE_TAIL_FADE)
                .setPastPositionCount(0)
                .setEmissionRate(SPRITE_EMISSION_RATE)
                .setMaxNumberOfParticles(SPRITE_MAX_PARTICLE_COUNT)
                .setDuration(SPRITE_DURATION)
                .setFadeInDuration(SPRITE_DURATION / 2)
                .setFadeOutDuration(SPRITE_DURATION / 2)
                .setColorSource(ParticleColorSource.COLOR_CHANNEL)
                .setSpeedRange(Dp.toPixel(MINIMUM_WINDSTREAM_SPEED_DP, context), Dp.toPixel(MAXIMUM_WINDSTREAM_SPEED_DP, context))
                .setQuadSize(width, width);
    }

    /**
     * Generates particle creation parameters for the given configuration.
     */
    public String build() {
        try {
            final StringWriter serializedXml = new StringWriter();
            final XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            final XmlSerializer serializer = factory.newSerializer();
            serializer.setOutput(serializedXml);
            // The second argument writes standalone="yes" in the XML declaration.
            serializer.startDocument("UTF-8", true);
            serializer.startTag(NAMESPACE, XML_TAG);
            // The sections are written in this fixed order as children of the ParticleSystem root.
            // Every section must close its own tags so that the root endTag below matches.
            emissionRate.addToXml(serializer);
            cameraView.addToXml(serializer);
            data.addToXml(serializer);
            generators.addToXml(serializer);
            updaters.addToXml(serializer);
            renderers.addToXml(serializer);
            serializer.endTag(NAMESPACE, XML_TAG);
            serializer.endDocument();
            return serializedXml.toString();
        } catch (IOException | XmlPullParserException e) {
            // Serializer failures are rethrown unchecked, so callers of build() need no checked
            // exception handling.
            throw new IllegalStateException("Unable to generate config", e);
        }
    }

    /**
     * Set the the dimensions of the quads used to render particles. Width and height must be positive.
     */
    public ParticleConfigBuilder setQuadSize(final float width, final float height) {
        Preconditions.checkArgument(width > 0, "quad width must be greater than 0");
        Preconditions.checkArgument(height > 0, "quad height must be greater than 0");
        // Setting a positive width switches rendering to quads. A later setLineWidth call switches
        // it back to lines.
        renderers.setQuadWidth(width);
        renderers.setQuadHeight(height);
        return this;
    }

    /**
     * Set the width of the tail lines. Line width must be positive.
     */
    public ParticleConfigBuilder setLineWidth(final float lineWidth) {
        Preconditions.checkArgument(lineWidth > 0);
        renderers.setLineWidth(lineWidth);
        // Clearing the quad width switches Renderers to line output, because it draws lines
        // whenever quadWidth <= 0. Whichever of setLineWidth or setQuadSize runs last decides the
        // mode.
        renderers.setQuadWidth(0);
        return this;
    }

    /**
     * Set particle color source.
     *
     * @param source source of particle color
     */
    public ParticleConfigBuilder setColorSource(final ParticleColorSource source) {
        updaters.setColorSource(source);
        // This keeps the Data section's temperature flag in step with the color source. Changing
        // the source anywhere else would leave the two out of step.
        data.setTemperatureEnabled(updaters.isTemperatureRequired());
        return this;
    }

    /**
     * Set particle lifespan in milliseconds.
     *
     * @param durationMillis minimum particle lifespan
     */
    public ParticleConfigBuilder setDuration(final long durationMillis) {
        updaters.setDuration(durationMillis);
        return this;
    }

    /**
     * Set number of new particles emitted per second.
     *
     * @param particlesPerSecond emission rate
     */
    public ParticleConfigBuilder setEmissionRate(final double particlesPerSecond) {
        emissionRate.setRate(particlesPerSecond);
        return this;
    }

    /**
     * Set maximum particle count.
     *
     * @param maxParticleCount maximum particle count
     */
    public ParticleConfigBuilder setMaxNumberOfParticles(final int maxParticleCount) {
        data.setMaxParticleCount(maxParticleCount);
        return this;
    }

    /**
     * Set duration over which particles fade in from minimum to maximum alpha value.
     * Use 0 for no fade-in.
     *
     * @param fadeInDurationMillis fade-in duration for new particles
     */
    public ParticleConfigBuilder setFadeInDuration(final long fadeInDurationMillis) {
        updaters.setFadeInDuration(fadeInDurationMillis);
        return this;
    }

    /**
     * Set duration over which particles fade out from maximum to minimum alpha value.
     * Use 0 for no fade-out.
     *
     * @param fadeOutDurationMillis fade-out duration for expiring particles
     */
    public ParticleConfigBuilder setFadeOutDuration(final long fadeOutDurationMillis) {
        updaters.setFadeOutDuration(fadeOutDurationMillis);
        return this;
    }

    /**
     * Set the maximum number of positions remembered by a particle. Use 0 to disable tails.
     *
     * @param pastPositionCount number of remembered positions
     */
    public ParticleConfigBuilder setPastPositionCount(final int pastPositionCount) {
        data.setPastPositionCount(pastPositionCount);
        // The tracking flag comes from Data after the count is stored, so Generators follows
        // Data's rule and not the raw count.
        final boolean trackPastPositions = data.isTrackingPastPositions();
        generators.setPastPositionsEnabled(trackPastPositions);
        updaters.setPastPositionCount(pastPositionCount);
        return this;
    }

    /**
     * Set the strength of the force pulling the particle towards its last position.
     *
     * @param springConstant amount of force
     */
    public ParticleConfigBuilder setSpringConstant(final double springConstant) {
        updaters.setSpringConstant(springConstant);
        return this;
    }

    /**
     * Set the amount of tail fading.
     *
     * @param fade amount of fading
     */
    public ParticleConfigBuilder setTailFade(final double fade) {
        renderers.setFade(fade);
        return this;
    }

    /**
     * Set the range of new particle speeds. Particle speeds are in pixels per second.
     * Use the same values for minimum and maximum speeds to make all particles the same speed.
     */
    public ParticleConfigBuilder setSpeedRange(final float minSpeed, final float maxSpeed) {
        // These checks exist only here. The updater setters store whatever values they receive.
        Preconditions.checkArgument(minSpeed > 0, "minimum speed must be positive");
        Preconditions.checkArgument(maxSpeed >= minSpeed, "maximum speed must be greater than or equal to minimum speed");
        updaters.setMinSpeed(minSpeed);
        updaters.setMaxSpeed(maxSpeed);
        return this;
    }

    static void addTagWithEnabled(final XmlSerializer serializer, final String tag, final boolean enabled)
            throws IOException {
        serializer.startTag(NAMESPACE, tag);
        addEnabledAttribute(serializer, enabled);
        serializer.endTag(NAMESPACE, tag);
    }

    static void addEnabledAttribute(final XmlSerializer serializer, final boolean enabled) throws IOException {
        serializer.attribute(NAMESPACE, "enabled", String.valueOf(enabled));
    }

    static void addColorAttributes(final XmlSerializer serializer, final int color) throws IOException {
        // Each 0-255 channel is scaled to 0..1, for example 128 / 255 ≈ 0.502. Alpha goes into
        // value.w.
        serializer.attribute(NAMESPACE, "value.x", String.valueOf(Color.red(color) / MAX_COLOR_CHANNEL));
        serializer.attribute(NAMESPACE, "value.y", String.valueOf(Color.green(color) / MAX_COLOR_CHANNEL));
        serializer.attribute(NAMESPACE, "value.z", String.valueOf(Color.blue(color) / MAX_COLOR_CHANNEL));
        serializer.attribute(NAMESPACE, "value.w", String.valueOf(Color.alpha(color) / MAX_COLOR_CHANNEL));
    }
}
