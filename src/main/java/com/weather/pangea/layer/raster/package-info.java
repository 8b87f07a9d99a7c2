/**
 * Parameters and return values in this package are treated as non-null by default.
 */
@ParametersAndReturnsNonnull
package com.weather.pangea.layer.raster;

import com.weather.pangea.annotations.ParametersAndReturnsNonnull;
