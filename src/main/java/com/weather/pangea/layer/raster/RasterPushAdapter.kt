package com.weather.pangea.layer.raster

import android.graphics.Bitmap
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.layer.PushAdapter

/**
 * Implemented by all engine-specific push-source raster layer adapters.
 * An interface used for communication between a push-source raster layer and a layer adapter.
 */
@InternalPangeaApi
public interface RasterPushAdapter: PushAdapter<Bitmap>, RasterAdapter
