/**
 * Makes parameters and return values in this package non-null by default.
 */
@ParametersAndReturnsNonnull
package com.weather.pangea.map;

import com.weather.pangea.annotations.ParametersAndReturnsNonnull;
