/*
 * Copies a bitmap's pixels into a direct buffer in native byte order, then swaps rows end for end
 * so the buffer starts with the bitmap's bottom row. getData returns a read-only view of the
 * flipped pixels, and width and height are exposed to the package.
 */
package com.weather.pangea.render;

import android.graphics.Bitmap;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ImageData {

    private final ByteBuffer data;
    private final int width;
    private final int height;

    public ImageData(Bitmap bitmap) {
        // copy the bitmap pixels into a direct buffer
        data = ByteBuffer.allocateDirect(bitmap.getByteCount()).order(ByteOrder.nativeOrder());
        bitmap.copyPixelsToBuffer(data);
        ((Buffer) data).position(0);

        width = bitmap.getWidth();
        height = bitmap.getHeight();

        // "Flip" the bitmap
        int rowBytes = width * 4;

        // Rows are taken as 4 bytes per pixel, so a bitmap 256 pixels wide gives rows of 1024
        // bytes.
        ByteBuffer sourceRow = ByteBuffer.allocateDirect(rowBytes);
        ByteBuffer destRow = ByteBuffer.allocateDirect(rowBytes);

        int sourceRowOffset;
        int destRowOffset;

        // Only the top half is walked, and each row is swapped with its mirror. With a height of
        // 5, rows 0 and 4 swap, rows 1 and 3 swap, and row 2 stays in place.
        for (int i = 0; i < height / 2; ++i) {
            sourceRowOffset = rowBytes * i;
            ((Buffer) data).position(sourceRowOffset);
            ((Buffer) data).limit(sourceRowOffset + rowBytes);
            ((Buffer) sourceRow).position(0);
            // The limit was narrowed to one row, so put copies exactly rowBytes into sourceRow.
            sourceRow.put(data);

            ((Buffer) sourceRow).position(0);

            ((Buffer) data).limit(height * rowBytes);
            // The limit was reset to the full size just before this, because setting a position
            // past the current limit throws.
            destRowOffset = (height - i - 1) * rowBytes;
            ((Buffer) data).position(destRowOffset);
            ((Buffer) data).limit(destRowOffset + rowBytes);
            ((Buffer) destRow).position(0);
            destRow.put(data);

            ((Buffer) destRow).position(0);

            // put data into buffer
            ((Buffer) data).limit(height * rowBytes);
            ((Buffer) data).position(sourceRowOffset);
            // Writes the mirror row into the top slot first, then the saved top row into the
            // bottom slot.
            data.put(destRow);

            ((Buffer) data).position(destRowOffset);
            data.put(sourceRow);
        }
        ((Buffer) data).position(0);
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    /**
     * The read-only view shares the pixels but has its own position, so callers can change neither
     * the pixels nor the stored position.
     */
    public ByteBuffer getData() {
        return data.asReadOnlyBuffer();
    }
}
