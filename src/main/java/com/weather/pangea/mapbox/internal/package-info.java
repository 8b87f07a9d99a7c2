/**
 * Treats every parameter and return value in this package as non-null by default.
 */
@ParametersAndReturnsNonnull
package com.weather.pangea.mapbox.internal;

import com.weather.pangea.annotations.ParametersAndReturnsNonnull;
