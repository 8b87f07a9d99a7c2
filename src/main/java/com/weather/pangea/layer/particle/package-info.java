/**
 * Every parameter and return value in this package is treated as non-null.
 */
@ParametersAndReturnsNonnull
package com.weather.pangea.layer.particle;

import com.weather.pangea.annotations.ParametersAndReturnsNonnull;
