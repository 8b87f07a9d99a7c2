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
 * Combines wind U, V, and temperature tile data into a ByteBuffer of U, V and temperature triples
 * for windstream rendering.
 */
public class ParticleUVTempDataCombiner implements DataCombiner {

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
    public ParticleUVTempDataCombiner(float defaultTemperature) {
        this.defaultTemperature = defaultTemperature;
    }

    /**
     * Combine the U, V and optional temperature tile results into a single ByteBuffer.
     *
     * @param result tile results keyed by product type; U and V must be present and complete,
     *               temperature is used only if present and complete
     *
     * @return the combined data
     */
    @CheckForNull
    @Override
    public ByteBuffer combineData(Map<Integer, TileResult<ByteBuffer>> result) {
        TileResult<ByteBuffer> uResult = result.get(6);
        Preconditions.checkArgument(uResult != null, "cannot combine data without u portion");
        Preconditions.checkArgument(uResult.getStatus() == TileResult.Status.COMPLETE, "cannot combine with u not complete");
        TileResult<ByteBuffer> vResult = result.get(7);
        Preconditions.checkArgument(vResult != null, "cannot combine data without v portion");
        Preconditions.checkArgument(vResult.getStatus() == TileResult.Status.COMPLETE, "cannot combine with v not complete");
        // Temperature (type 10) is optional, so a null here is allowed and is not checked.
        TileResult<ByteBuffer> temperatureResult = result.get(10);

        return combineUV(uResult, vResult, temperatureResult);
    }

    private ByteBuffer combineUV(TileResult<ByteBuffer> uTile, TileResult<ByteBuffer> vTile, @Nullable TileResult<ByteBuffer> temperatureTile) {
        FloatBuffer u = uTile.getTileData().asFloatBuffer();
        FloatBuffer v = vTile.getTileData().asFloatBuffer();
        // An incomplete temperature tile is treated the same as a missing one.
        boolean temperaturePresent = temperatureTile != null && temperatureTile.getStatus() == TileResult.Status.COMPLETE;
        FloatBuffer t = temperaturePresent ? temperatureTile.getTileData().asFloatBuffer() : null;

        Preconditions.checkArgument(u.remaining() == v.remaining(), "Cannot combine U and V if they are different sizes");
        // The temperature size is checked only when temperature is used; otherwise t is null and
        // never read.
        Preconditions.checkArgument(!temperaturePresent || u.remaining() == t.remaining(), "Cannot combine if temperature data and motion data are different sizes");

        // Example: 256 values give 3 * 4 * 256 = 3072 bytes, whether or not temperature is
        // present.
        ByteBuffer combinedData = ByteBuffer.allocate(FLOATS_PER_RESULT_DATUM * BYTES_PER_FLOAT * u.remaining());
        FloatBuffer fb = combinedData.asFloatBuffer();

        // u, v and t are all the same size, so looping on u keeps all three views in step.
        while (u.hasRemaining()) {
            fb.put(u.get());
            fb.put(v.get());
            // Each datum is written as U, V, temperature, the same layout as the combiner without
            // temperature.
            fb.put(temperaturePresent ? t.get() : defaultTemperature);
        }

        // Returned at position 0 in big-endian order, because all writes went through the float
        // view.
        return combinedData;
    }
}
