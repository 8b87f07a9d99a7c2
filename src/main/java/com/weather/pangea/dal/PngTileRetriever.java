/*
 * Wraps a Bitmap tile retriever and re-encodes each completed bitmap as PNG bytes; prefetch is
 * passed straight through.
 */
package com.weather.pangea.dal;

import android.graphics.Bitmap;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.util.CollectionUtils;
import com.weather.pangea.util.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.List;

import javax.annotation.CheckForNull;

public class PngTileRetriever implements TileRetriever<byte[]> {

    private final TileRetriever<Bitmap> bitmapRetriever;

    public PngTileRetriever(TileRetriever<Bitmap> bitmapRetriever) {
        this.bitmapRetriever = Preconditions.checkNotNull(bitmapRetriever, "bitmapRetriever cannot be null");
    }

    @Override
    public Collection<TileResult<byte[]>> fetch(List<TileDownloadParameters> data)
            throws IOException, ValidationException {
        // Results keep their order and tile. Only COMPLETE results are compressed; others keep
        // their status and get null data.
        return CollectionUtils.mapList(bitmapRetriever.fetch(data), input -> {
            TileResult.Status status = input.getStatus();
            byte[] bytes = null;
            if (status == TileResult.Status.COMPLETE) {
                bytes = compress(input.getTileData());

                // If Bitmap.compress reports failure, the tile is marked FAILED rather than
                // COMPLETE with no bytes.
                if (bytes == null) {
                    status = TileResult.Status.FAILED;
                }
            }
            return new TileResult<>(input.getTileDownloaded(), status, bytes);
        });
    }

    @Override
    public void prefetch(List<TileDownloadParameters> data) {
        bitmapRetriever.prefetch(data);
    }

    @CheckForNull
    private byte[] compress(Bitmap tileData) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            // compress is called with quality 100 and returns false when encoding fails, which
            // this method turns into null.
            return tileData.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    ? stream.toByteArray() : null;
        } finally {
            IoUtils.closeQuietly(stream);
        }
    }

}
