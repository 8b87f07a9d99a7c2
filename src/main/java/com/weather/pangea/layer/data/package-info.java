@ParametersAndReturnsNonnull
package com.weather.pangea.layer.data;

import com.weather.pangea.annotations.ParametersAndReturnsNonnull;
