/**
 * Applies the non-null default to parameters and returns across this package.
 */
@ParametersAndReturnsNonnull
package com.weather.pangea.layer.image;

import com.weather.pangea.annotations.ParametersAndReturnsNonnull;
