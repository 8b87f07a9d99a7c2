package com.weather.pangea.layer.windstream;

import com.weather.pangea.dal.TileResult;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.DataCombiner;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.Map;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * Combines wind speed, temperature, and wind direction tile data into a ByteBuffer of speed,
 * direction and temperature triples for windstream rendering.
 */
public class ParticleSpeedTempDirectionDataCombiner implements DataCombiner {

    /**
     * Applied to every datum of a tile when its temperature result is absent or incomplete; values
     * are never mixed within one tile.
     */
    private final float defaultTemperature;

    private static final int FLOATS_PER_RESULT_DATUM = 3;
    private static final int BYTES_PER_FLOAT = 4;

    /**
     * Construct a new data combiner that makes use of the specified default temperature.
     *
     * @param defaultTemperature used when constructing particle data if temperature data is
     *                           unavailable or not provided
     */
    public ParticleSpeedTempDirectionDataCombiner(float defaultTemperature) {
        this.defaultTemperature = defaultTemperature;
    }

    /**
     * Combine the speed, direction and optional temperature tile results into a single ByteBuffer.
     *
     * @param result tile results keyed by product type; speed and direction must be present and
     *               complete, temperature is used only if present and complete
     *
     * @return the combined data
     */
    @CheckForNull
    @Override
    public ByteBuffer combineData(Map<Integer, TileResult<ByteBuffer>> result) {
        TileResult<ByteBuffer> speedResult = result.get(8);
        Preconditions.checkArgument(speedResult != null, "cannot combine data without speed portion");
        Preconditions.checkArgument(speedResult.getStatus() == TileResult.Status.COMPLETE, "cannot combine with speed not complete");
        TileResult<ByteBuffer> directionResult = result.get(9);
        Preconditions.checkArgument(directionResult != null, "cannot combine data without direction portion");
        Preconditions.checkArgument(directionResult.getStatus() == TileResult.Status.COMPLETE, "cannot combine with direction not complete");
        // Temperature (type 10) is optional, so a null here is allowed and is not checked.
        TileResult<ByteBuffer> temperatureResult = result.get(10);

        return combineSpeedDirection(speedResult, directionResult, temperatureResult);
    }

    private ByteBuffer combineSpeedDirection(TileResult<ByteBuffer> speedTile, TileResult<ByteBuffer> directionTile, @Nullable TileResult<ByteBuffer> temperatureTile) {
        FloatBuffer s = speedTile.getTileData().asFloatBuffer();
        FloatBuffer d = directionTile.getTileData().asFloatBuffer();
        // An incomplete temperature tile is treated the same as a missing one.
        boolean temperaturePresent = temperatureTile != null && temperatureTile.getStatus() == TileResult.Status.COMPLETE;
        FloatBuffer t = temperaturePresent ? temperatureTile.getTileData().asFloatBuffer() : null;

        Preconditions.checkArgument(s.remaining() == d.remaining(), "Cannot combine speed and direction if they are different sizes");
        // The temperature size is checked only when temperature is used; otherwise t is null and
        // never read.
        Preconditions.checkArgument(!temperaturePresent || s.remaining() == t.remaining(), "Cannot combine if temperature data and motion data are different sizes");

        // Example: 256 values give 3 * 4 * 256 = 3072 bytes, whether or not temperature is
        // present.
        ByteBuffer combinedData = ByteBuffer.allocate(FLOATS_PER_RESULT_DATUM * BYTES_PER_FLOAT * s.remaining());
        FloatBuffer fb = combinedData.asFloatBuffer();

        // s, d and t are all the same size, so looping on s keeps all three views in step.
        while (s.hasRemaining()) {
            fb.put(s.get());
            fb.put(d.get());
            // Each datum is written as speed, direction, temperature, the same layout as the
            // combiner without temperature.
            fb.put(temperaturePresent ? t.get() : defaultTemperature);
        }

        // Returned at position 0 in big-endian order, because all writes went through the float
        // view.
        return combinedData;
    }
}
