/**
 * Puts the ParametersAndReturnsNonnull annotation on the whole XML utility package.
 */
@ParametersAndReturnsNonnull
package com.weather.pangea.util.xml;

import com.weather.pangea.annotations.ParametersAndReturnsNonnull;
