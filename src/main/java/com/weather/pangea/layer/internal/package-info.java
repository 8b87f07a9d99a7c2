/**
 * Applies the ParametersAndReturnsNonnull default to this whole package.
 */
@ParametersAndReturnsNonnull
package com.weather.pangea.layer.internal;

import com.weather.pangea.annotations.ParametersAndReturnsNonnull;
