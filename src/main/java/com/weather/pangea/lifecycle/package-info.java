/**
 * Applies the ParametersAndReturnsNonnull annotation to this package's parameters and returns.
 */
@ParametersAndReturnsNonnull
package com.weather.pangea.lifecycle;

import com.weather.pangea.annotations.ParametersAndReturnsNonnull;
