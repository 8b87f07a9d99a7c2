package com.weather.pangea.layer.windstream;

import android.graphics.Bitmap;

import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.dal.TileResult;
import com.weather.pangea.layer.data.DataLayerBuilder;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.util.Function;

import java.nio.ByteBuffer;
import java.util.Collection;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * A builder for {@link WindstreamLayer}.
 */
public interface WindstreamLayerBuilder extends
    DataLayerBuilder<ByteBuffer, DataProvider<ByteBuffer>, WindstreamLayer, WindstreamLayerBuilder> {

  /**
   * The default temperature significance color.
   */
  float WINDSTREAM_DEFAULT_TEMP_KELVIN = 260;
  /**
   * The maximum temperature significance color.
   */
  float WINDSTREAM_MAX_TEMP_KELVIN = 310;
  /**
   * The minimum temperature significance color.
   */
  float WINDSTREAM_MIN_TEMP_KELVIN = 210;
  /**
   * The maximum speed shown in the palette.
   */
  float WINDSTREAM_MAX_SPEED_MPH = 100;

  /**
   * Sets the vector products.
   *
   * @param products The products
   * @return The current instance of the builder
   */
  WindstreamLayerBuilder setProducts(final Collection<ProductIdentifier> products);

  /**
   * @return all of the products the builder contains
   */
  Collection<ProductIdentifier> getProducts();

  /**
   * Sets the mapping function.
   *
   * @param mappingFunction A mapping function
   * @return The current instance of the builder
   */
  WindstreamLayerBuilder setMappingFunction(@Nullable Function<Collection<TileResult<ByteBuffer>>,
      Collection<TileResult<ByteBuffer>>>
                                                mappingFunction);

  /**
   * @return the mapping function currently set
   */
  @CheckForNull
  Function<Collection<TileResult<ByteBuffer>>, Collection<TileResult<ByteBuffer>>>
  getMappingFunction();

  /**
   * Sets the {@code color} of the particles.
   *
   * @param color The color to set
   * @return The current instance of the builder
   */
  WindstreamLayerBuilder setColor(@Nullable Integer color);

  /**
   * @return the particle color currently set
   */
  @CheckForNull
  Integer getColor();

  /**
   * Sets the {@code duration} of the particles.
   *
   * @param duration The duration to set
   * @return The current instance of the builder
   */
  WindstreamLayerBuilder setDuration(@Nullable Long duration);

  /**
   * @return the particle duration currently set
   */
  @CheckForNull
  Long getDuration();

  /**
   * Sets the {@code fadeInDuration} of the particles.
   *
   * @param fadeInDuration The fadeInDuration to set
   * @return The current instance of the builder
   */
  WindstreamLayerBuilder setFadeInDuration(@Nullable Long fadeInDuration);

  /**
   * @return the particle fade in duration currently set
   */
  @CheckForNull
  Long getFadeInDuration();

  /**
   * Sets the {@code fadeOutDuration} of the particles.
   *
   * @param fadeOutDuration The fadeOutDuration to set
   * @return The current instance of the builder
   */
  WindstreamLayerBuilder setFadeOutDuration(@Nullable Long fadeOutDuration);

  /**
   * @return the particle fade out duration currently set
   */
  @CheckForNull
  Long getFadeOutDuration();

  /**
   * Sets the {@code maxNumberOfParticles} in the layer.
   *
   * @param maxNumberOfParticles max number of particles
   * @return The current instance of the builder
   */
  WindstreamLayerBuilder setMaxNumberOfParticles(@Nullable Integer maxNumberOfParticles);

  /**
   * @return the maximum number of particles currently set
   */
  @CheckForNull
  Integer getMaxNumberOfParticles();

  /**
   * Sets the {@code emissionRate} in the layer.
   *
   * @param emissionRate emission rate
   * @return The current instance of the builder
   */
  WindstreamLayerBuilder setEmissionRate(@Nullable Integer emissionRate);

  /**
   * @return the emission rate of particles currently set
   */
  @CheckForNull
  Integer getEmissionRate();

  /**
   * Sets the palette bitmap for the stream.
   *
   * @param palette The palette to set
   * @return The current instance of the builder
   */
  WindstreamLayerBuilder setPalette(@Nullable Bitmap palette);

  /**
   * @return the bitmap of the palette currently set
   */
  @CheckForNull
  Bitmap getPalette();

  /**
   * Sets the sprite bitmap for the particle.
   *
   * @param sprite The sprite to set
   * @return The current instance of the builder
   */
  WindstreamLayerBuilder setSprite(@Nullable Bitmap sprite);

  /**
   * @return the bitmap of the sprite currently set
   */
  @CheckForNull
  Bitmap getSprite();

}
