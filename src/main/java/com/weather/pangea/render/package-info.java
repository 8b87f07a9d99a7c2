/**
 * Applies the ParametersAndReturnsNonnull annotation to every type in this package.
 */
@ParametersAndReturnsNonnull
package com.weather.pangea.render;

import com.weather.pangea.annotations.ParametersAndReturnsNonnull;
