package com.belronor.mapsdk.map;

import android.graphics.Bitmap;

import javax.annotation.Nullable;

/**
 * Callback interface for WSIMap snapshot
 */
public interface OnWSIMapSnapshotReady
{
    /**
     * Called when snapshot is ready.
     *
     * @param bitmap The image representing the map, or null.
     */
    void onSnapshotReady(@Nullable final Bitmap bitmap);
}
