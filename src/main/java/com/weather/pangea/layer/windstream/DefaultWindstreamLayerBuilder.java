package com.weather.pangea.layer.windstream;

import android.graphics.Bitmap;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.TileResultCombiner;
import com.weather.pangea.layer.TileResultCombinerBuilder;
import com.weather.pangea.layer.TileResultCombinerFunction;
import com.weather.pangea.layer.data.managed.AbstractPangeaDataLayerBuilder;
import com.weather.pangea.layer.data.managed.DefaultTiledLayerProcessor;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.render.windstream.ColorSource;
import com.weather.pangea.render.windstream.LayerTileWindstreamRenderer;

import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.UUID;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * Builds a new windstream layer
 */
public class DefaultWindstreamLayerBuilder
        extends
        AbstractPangeaDataLayerBuilder<LayerTileWindstreamRenderer, ByteBuffer, DataProvider<ByteBuffer>, DefaultWindstreamLayer, DefaultWindstreamLayerBuilder>
        implements WindstreamLayerBuilder {

    /**
     * Each override starts as null, and postBuild applies only non-null values, so a null leaves
     * the renderer's own default in place.
     */
    @Nullable
    private Bitmap sprite;
    @Nullable
    private Bitmap palette;
    @Nullable
    private Integer color;
    @Nullable
    private Long duration;
    @Nullable
    private Integer emissionRate;
    @Nullable
    private Integer maxNumberOfParticles;
    @Nullable
    private Long fadeInDuration;
    @Nullable
    private Long fadeOutDuration;

    /**
     * @param pangeaConfig passed to flexible base class
     */
    public DefaultWindstreamLayerBuilder(PangeaConfig pangeaConfig) {
        super(pangeaConfig);
    }

    @Override
    protected String createId(final String basename) {
        // Same scheme as other layers: "windstream_" plus the basename plus a random UUID, so
        // repeated basenames still give distinct ids.
        return "windstream_" + basename + "_" + UUID.randomUUID();
    }

    @Override
    protected DefaultWindstreamLayer createLayer() {
        return new DefaultWindstreamLayer(this);
    }


    @Override
    public DefaultWindstreamLayerBuilder setProducts(Collection<ProductIdentifier> products) {
        // The products set here decide, at build time, whether U/V or speed/direction data is
        // combined and whether particles are colored by temperature.
        return super.setProducts(products);
    }

    /**
     * Indicate the sprite texture to use when drawing the particles.
     *
     * @param sprite to use, may be null to clear the current sprite.
     *
     * @return reference to the current builder
     */
    @Override
    public WindstreamLayerBuilder setSprite(@Nullable Bitmap sprite) {
        this.sprite = sprite;
        return this;
    }

    /**
     * A getter for the designated sprite.
     *
     * @return the sprite bitmap or null if no sprite was explicitly set.
     */
    @Override
    @CheckForNull
    public Bitmap getSprite() {
        return sprite;
    }

    /**
     * Indicate the palette texture to use when drawing the particles. Allows a fixed color to be
     * replaced with a gradient of colors. Setting a palette clears any color set via
     * {@link #setColor(Integer)}.
     *
     * @param palette to use, may be null to clear the current palette.
     *
     * @return reference to the current builder
     */
    @Override
    public DefaultWindstreamLayerBuilder setPalette(@Nullable Bitmap palette) {
        // Palette and color exclude each other; even setPalette(null) clears a previously set
        // color.
        this.palette = palette;
        this.color = null;
        return this;
    }

    /**
     * A getter for the configured color palette.
     *
     * @return the palette bitmap or null if no palette was explicitly set.
     */
    @Override
    @CheckForNull
    public Bitmap getPalette() {
        return palette;
    }

    /**
     * Specify a solid color for the particles. To use a color palette, set it via
     * {@link #setPalette(Bitmap)}.
     * <p>
     * Specifying a color value clears the palette that has been set.
     *
     * @param color to use, may be null to clear the current color.
     *
     * @return reference to the current builder
     */
    @Override
    public DefaultWindstreamLayerBuilder setColor(@Nullable Integer color) {
        // Likewise setColor(null) clears the palette, leaving neither set.
        this.color = color;
        this.palette = null;
        return this;
    }

    /**
     * A getter for the explicitly set color
     *
     * @return the configured color or null if no color was explicitly set.
     */
    @Override
    @CheckForNull
    public Integer getColor() {
        return color;
    }

    /**
     * Indicate the duration to be used when generating particles.
     *
     * @param duration time in milliseconds for particle life.
     *
     * @return reference to the current builder
     */
    @Override
    public DefaultWindstreamLayerBuilder setDuration(@Nullable Long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * A getter for the explicitly set duration
     *
     * @return the configured duration or null if no duration was explicitly set.
     */
    @Override
    @CheckForNull
    public Long getDuration() {
        return duration;
    }

    /**
     * Indicate the rate at which particles are generated.
     *
     * @param emissionRate in number of particles per second.
     *
     * @return reference to the current builder
     */
    @Override
    public DefaultWindstreamLayerBuilder setEmissionRate(@Nullable Integer emissionRate) {
        this.emissionRate = emissionRate;
        return this;
    }

    /**
     * A getter for the explicitly set emission rate
     *
     * @return the configured emission rate or null if no emission rate was explicitly set.
     */
    @Override
    @CheckForNull
    public Integer getEmissionRate() {
        return emissionRate;
    }

    /**
     * Indicate the maximum number of particles that can exist at one time.
     *
     * @param maxNumberOfParticles in the scene at any one time.
     *
     * @return reference to the current builder
     */
    @Override
    public DefaultWindstreamLayerBuilder setMaxNumberOfParticles(@Nullable Integer maxNumberOfParticles) {
        this.maxNumberOfParticles = maxNumberOfParticles;
        return this;
    }

    /**
     * A getter for the explicitly set max number of particles
     *
     * @return the configured max number of particles or null if no max number of particles was
     * explicitly set.
     */
    @Override
    @CheckForNull
    public Integer getMaxNumberOfParticles() {
        return maxNumberOfParticles;
    }

    /**
     * Indicate the duration to fade in particles after being added into the scene.
     *
     * @param fadeInDuration in milliseconds to be used when adding particles into the scene.
     *
     * @return reference to the current builder
     */
    @Override
    public DefaultWindstreamLayerBuilder setFadeInDuration(@Nullable Long fadeInDuration) {
        this.fadeInDuration = fadeInDuration;
        return this;
    }

    /**
     * A getter for the explicitly set fade in duration
     *
     * @return the configured fade in duration or null if no fade in duration was explicitly set.
     */
    @Override
    @CheckForNull
    public Long getFadeInDuration() {
        return fadeInDuration;
    }

    /**
     * Indicate the duration to fade out particles before being removed from the scene.
     *
     * @param fadeOutDuration in milliseconds to be used when removing particles from the scene.
     *
     * @return reference to the current builder
     */
    @Override
    public DefaultWindstreamLayerBuilder setFadeOutDuration(@Nullable Long fadeOutDuration) {
        this.fadeOutDuration = fadeOutDuration;
        return this;
    }

    /**
     * A getter for the explicitly set fade out duration
     *
     * @return the configured fade out duration or null if no fade out duration was explicitly set.
     */
    @Override
    @CheckForNull
    public Long getFadeOutDuration() {
        return fadeOutDuration;
    }

    @Override
    protected void validateReadyForBuild() {
        // The renderer is checked first because the default tile processor below is created from
        // it.
        Preconditions.checkState(getRenderer() != null, "cannot build without a renderer");

        // A caller-supplied tile processor is kept; the default is filled in only when none was
        // set, and before the base validation runs.
        if (getTileProcessor() == null) {
            setTileProcessor(new DefaultTiledLayerProcessor<>(getRenderer()));
        }

        super.validateReadyForBuild();
    }

    @Override
    protected void preBuild() {
        // A mapping function set by the caller always wins over the default combiner.
        if (getMappingFunction() == null) {
            // Default mapping function that combines the wind products (U/V or speed/direction,
            // optionally with temperature) into a single result.
            TileResultCombiner combiner = isUsingProduct(6) ? buildUVCombiner() : buildFromDirectionSpeedCombiner();

            // U/V is chosen whenever product type 6 is among the products; otherwise speed (8) and
            // direction (9) are expected, and that combiner rejects results missing either of
            // them.
            setMappingFunction(new TileResultCombinerFunction(combiner));
        }
        // The default mapping function is in place before the base preBuild runs.
        super.preBuild();
    }

    @Override
    protected void postBuild(final DefaultWindstreamLayer layer) {
        // Base post-build work runs first; the overrides below are then pushed to the layer's
        // renderer.
        super.postBuild(layer);
        if (sprite != null) {
            layer.setSprite(sprite);
        }
        // Because of the mutual clearing in the setters, palette and color are never both applied
        // here.
        if (palette != null) {
            layer.setPalette(palette);
        }
        if (color != null) {
            layer.setColor(color);
        }
        if (duration != null) {
            layer.setDuration(duration);
        }
        if (emissionRate != null) {
            layer.setEmissionRate(emissionRate);
        }
        if (maxNumberOfParticles != null) {
            layer.setMaxNumberOfParticles(maxNumberOfParticles);
        }
        if (fadeInDuration != null) {
            layer.setFadeInDuration(fadeInDuration);
        }
        if (fadeOutDuration != null) {
            layer.setFadeOutDuration(fadeOutDuration);
        }
        // Always set, even with no products: TEMPERATURE only when product type 10 is requested,
        // otherwise SPEED.
        layer.setColorSource(isUsingProduct(10) ? ColorSource.TEMPERATURE : ColorSource.SPEED);
    }

    /**
     * Assemble a combiner that picks U and V components (and temperature, if used) from known
     * products.
     *
     * @return the built combiner.
     */
    private TileResultCombiner buildUVCombiner() {
        // U (6) and V (7) are both required; type 6 is the primary and the replacement type.
        TileResultCombinerBuilder combinerBuilder = new TileResultCombinerBuilder().addRequiredProducts(6, 7).setPrimaryProductType(6).setReplacementType(6);

        if (isUsingProduct(10)) {
            // Temperature (10) is optional, so tiles without it still combine, using 260 as the
            // temperature.
            combinerBuilder.setDataCombiner(new ParticleUVTempDataCombiner(260.0f)).addOptionalProducts(10);
        } else {
            combinerBuilder.setDataCombiner(new ParticleUVDataCombiner());
        }

        return combinerBuilder.build();
    }

    /**
     * Assemble a combiner that picks speed and direction components (and temperature, if used)
     * from known products.
     *
     * @return the built combiner.
     */
    private TileResultCombiner buildFromDirectionSpeedCombiner() {
        // Speed (8) and direction (9) are both required; type 8 is the primary and the replacement
        // type.
        TileResultCombinerBuilder combinerBuilder = new TileResultCombinerBuilder().addRequiredProducts(8, 9).setPrimaryProductType(8).setReplacementType(8);

        if (isUsingProduct(10)) {
            // Temperature (10) is optional here as well, with 260 used when its tile is missing or
            // incomplete.
            combinerBuilder.setDataCombiner(new ParticleSpeedTempDirectionDataCombiner(260.0f)).addOptionalProducts(10);
        } else {
            combinerBuilder.setDataCombiner(new ParticleSpeedDirectionDataCombiner());
        }

        return combinerBuilder.build();
    }

    /**
     * Linear scan that stops at the first match; an empty product list gives false, which selects
     * speed/direction and SPEED coloring.
     */
    private boolean isUsingProduct(int productType) {
        boolean result = false;
        for (ProductIdentifier product : getProducts()) {
            if (product.getType() == productType) {
                result = true;
                break;
            }
        }
        return result;
    }
}
