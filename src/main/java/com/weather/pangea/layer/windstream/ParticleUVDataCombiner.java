package com.weather.pangea.layer.windstream;

import com.weather.pangea.dal.TileResult;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.DataCombiner;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * Combines wind U and V tile data into a ByteBuffer of U, V and temperature triples for
 * windstream rendering.
 */
public class ParticleUVDataCombiner implements DataCombiner {

    /**
     * Written as the third float of every datum, since this combiner has no temperature input.
     */
    private static final float DEFAULT_TEMPERATURE = 1f;

    private static final int FLOATS_PER_RESULT_DATUM = 3;
    private static final int BYTES_PER_FLOAT = 4;

    /**
     * Combine the U and V tile results into a single ByteBuffer.
     *
     * @param result tile results keyed by product type; U and V must be present and complete
     *
     * @return the combined data
     */
    @CheckForNull
    @Override
    public ByteBuffer combineData(Map<Integer, TileResult<ByteBuffer>> result) {
        // U is type 6 and V is type 7; a missing or incomplete tile for either fails the whole
        // combine.
        TileResult<ByteBuffer> uResult = result.get(6);
        Preconditions.checkArgument(uResult != null, "cannot combine data without u portion");
        Preconditions.checkArgument(uResult.getStatus() == TileResult.Status.COMPLETE, "cannot combine with u not complete");
        TileResult<ByteBuffer> vResult = result.get(7);
        Preconditions.checkArgument(vResult != null, "cannot combine data without v portion");
        Preconditions.checkArgument(vResult.getStatus() == TileResult.Status.COMPLETE, "cannot combine with v not complete");

        return combineUV(uResult, vResult);
    }

    private ByteBuffer combineUV(TileResult<ByteBuffer> uTile, TileResult<ByteBuffer> vTile) {
        // Each view starts at its buffer's current position; remaining floats equal remaining
        // bytes divided by 4.
        FloatBuffer u = uTile.getTileData().asFloatBuffer();
        FloatBuffer v = vTile.getTileData().asFloatBuffer();

        // The loop below reads v as often as u, so equal sizes are required.
        Preconditions.checkArgument(u.remaining() == v.remaining(), "Cannot combine U and V if they are different sizes");

        // Example: 256 U values give 3 * 4 * 256 = 3072 bytes.
        ByteBuffer combinedData = ByteBuffer.allocate(FLOATS_PER_RESULT_DATUM * BYTES_PER_FLOAT * u.remaining());
        FloatBuffer fb = combinedData.asFloatBuffer();

        // Each datum is written as U, then V, then the fixed temperature.
        while (u.hasRemaining()) {
            fb.put(u.get());
            fb.put(v.get());
            fb.put(DEFAULT_TEMPERATURE);
        }

        // Writes went through the float view, so the buffer is returned at position 0 in
        // big-endian order.
        return combinedData;
    }
}
