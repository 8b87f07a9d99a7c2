/**
 * Applies the ParametersAndReturnsNonnull annotation at package level to the popup classes.
 */
@ParametersAndReturnsNonnull
package com.weather.pangea.popup;

import com.weather.pangea.annotations.ParametersAndReturnsNonnull;
