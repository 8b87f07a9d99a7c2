package com.weather.pangea.layer.windstream;

import com.weather.pangea.dal.TileResult;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.DataCombiner;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * Combines wind speed and wind direction tile data into a ByteBuffer of speed, direction and
 * temperature triples for windstream rendering.
 */
public class ParticleSpeedDirectionDataCombiner implements DataCombiner {

    /**
     * Written as the third float of every datum, since this combiner has no temperature input.
     */
    private static final float DEFAULT_TEMPERATURE = 1f;

    private static final int FLOATS_PER_RESULT_DATUM = 3;
    private static final int BYTES_PER_FLOAT = 4;

    /**
     * Combine the speed and direction tile results into a single ByteBuffer.
     *
     * @param result tile results keyed by product type; speed and direction must be present and
     *               complete
     *
     * @return the combined data
     */
    @CheckForNull
    @Override
    public ByteBuffer combineData(Map<Integer, TileResult<ByteBuffer>> result) {
        // Speed is type 8 and direction is type 9; a missing or incomplete tile for either fails
        // the whole combine.
        TileResult<ByteBuffer> speedResult = result.get(8);
        Preconditions.checkArgument(speedResult != null, "cannot combine data without speed portion");
        Preconditions.checkArgument(speedResult.getStatus() == TileResult.Status.COMPLETE, "cannot combine with speed not complete");
        TileResult<ByteBuffer> directionResult = result.get(9);
        Preconditions.checkArgument(directionResult != null, "cannot combine data without direction portion");
        Preconditions.checkArgument(directionResult.getStatus() == TileResult.Status.COMPLETE, "cannot combine with direction not complete");

        return combineSpeedDirection(speedResult, directionResult);
    }

    private ByteBuffer combineSpeedDirection(TileResult<ByteBuffer> speedTile, TileResult<ByteBuffer> directionTile) {
        // Each view starts at its buffer's current position, so only the remaining bytes count,
        // with remaining floats equal to remaining bytes divided by 4.
        FloatBuffer s = speedTile.getTileData().asFloatBuffer();
        FloatBuffer d = directionTile.getTileData().asFloatBuffer();

        // The loop below reads d as often as s, so equal sizes are required.
        Preconditions.checkArgument(s.remaining() == d.remaining(), "Cannot combine speed and direction if they are different sizes");

        // Example: 256 speed values give 3 * 4 * 256 = 3072 bytes.
        ByteBuffer combinedData = ByteBuffer.allocate(FLOATS_PER_RESULT_DATUM * BYTES_PER_FLOAT * s.remaining());
        FloatBuffer fb = combinedData.asFloatBuffer();

        // Each datum is written as speed, then direction, then the fixed temperature.
        while (s.hasRemaining()) {
            fb.put(s.get());
            fb.put(d.get());
            fb.put(DEFAULT_TEMPERATURE);
        }

        // Writes went through the float view, so combinedData is still at position 0 and uses the
        // big-endian order of ByteBuffer.allocate.
        return combinedData;
    }
}
