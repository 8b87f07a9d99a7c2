/**
 * Applies ParametersAndReturnsNonnull here; nullable members carry Nullable or CheckForNull.
 */
@ParametersAndReturnsNonnull
package com.weather.pangea.dal.offline;

import com.weather.pangea.annotations.ParametersAndReturnsNonnull;
