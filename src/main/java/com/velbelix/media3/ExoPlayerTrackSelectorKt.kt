/*
 * Returns true only when a maximum resolution is under 720 high and under 1279 wide.
 */
package com.velbelix.media3

import com.quaradex.camp.common.TrackSelectorConfiguration.MaxVideoResolution

internal fun MaxVideoResolution.isSDQuality(): Boolean = height < 720 && width < 1279
