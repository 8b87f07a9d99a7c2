/*
 * Draws packed raster tiles with OpenGL ES 3: each texel byte holds a quantized value that the
 * fragment shader unpacks, optionally interpolates and tweens against a second frame, filters, and
 * colors from a palette texture. initialize must run first to build the program, cache its uniform
 * locations, and create the palette and filter textures. createTexture uploads one time slice of a
 * tile, and renderTile and tweenTile set every uniform, bind eight texture units and draw one
 * full-screen quad; setFilter and setDataInterpolation change state that later renders and uploads
 * read, and destroy releases the GL objects.
 */
package com.weather.pangea.internal.graphics.grid

import android.opengl.GLES20.GL_ARRAY_BUFFER
import android.opengl.GLES20.GL_LINEAR
import android.opengl.GLES20.GL_NEAREST
import android.opengl.GLES20.GL_TEXTURE0
import android.opengl.GLES20.GL_TEXTURE1
import android.opengl.GLES20.GL_TEXTURE2
import android.opengl.GLES20.GL_TEXTURE3
import android.opengl.GLES20.GL_TEXTURE4
import android.opengl.GLES20.GL_TEXTURE5
import android.opengl.GLES20.GL_TEXTURE6
import android.opengl.GLES20.GL_TEXTURE7
import android.opengl.GLES20.GL_TEXTURE_2D
import android.opengl.GLES20.GL_TRIANGLE_STRIP
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.data.SunPackedFormat
import com.weather.pangea.internal.graphics.CommandEncoder
import com.weather.pangea.internal.graphics.GLArrayBuffer
import com.weather.pangea.internal.graphics.GLProgram
import com.weather.pangea.internal.graphics.GLUniformLocation
import com.weather.pangea.internal.graphics.GLVertexArray
import com.weather.pangea.internal.graphics.NeighboringTextureDetails
import com.weather.pangea.internal.graphics.PaletteTexture
import com.weather.pangea.internal.graphics.Texture
import com.weather.pangea.internal.graphics.glActiveTexture
import com.weather.pangea.internal.graphics.glBindBuffer
import com.weather.pangea.internal.graphics.glBindTexture
import com.weather.pangea.internal.graphics.glBindVertexArray
import com.weather.pangea.internal.graphics.glDrawArrays
import com.weather.pangea.internal.graphics.glUseProgram
import com.weather.pangea.internal.graphics.ignoreGLError
import com.weather.pangea.internal.graphics.toByteTexture
import com.weather.pangea.internal.graphics.toFilterTexture
import com.weather.pangea.internal.graphics.toRgbaTexture
import com.weather.pangea.internal.graphics.toTexture
import com.weather.pangea.visual.Interpolation
import com.weather.pangea.visual.Palette

/**
 * Factory that returns the GL implementation behind the RasterPackedRenderer interface. isRadar
 * selects radar decoding, which reads reflectivity from the upper six bits and a type from the
 * lower two, and takes only the NaN code, scale and offset from packedFormat.
 */
@InternalPangeaApi
fun RasterPackedRenderer(
    packedFormat: SunPackedFormat,
    isRadar: Boolean
): RasterPackedRenderer {
    return GLRasterPackedRenderer(packedFormat, isRadar)
}

internal class GLRasterPackedRenderer(private val packedFormat: SunPackedFormat, private val isRadar:Boolean) : RasterPackedRenderer {
    
    // Each vertex: position (x, y, z) followed by texture coordinate (u, v)
    private val vbo = GLArrayBuffer.create(
        -1f, -1f, 0f, 0f, 0f,
        -1f, 1f, 0f, 0f, 1f,
        1f, -1f, 0f, 1f, 0f,
        1f, 1f, 0f, 1f, 1f)

    /**
     * Records the vertex layout once in a VAO: attribute 0 is three floats at byte 0 and attribute
     * 1 is two floats at byte 12, both with a 20-byte stride, matching the vertex shader's
     * locations 0 and 1. The array buffer must be bound while the pointers are set, because the
     * attribute pointers capture the buffer bound at that moment.
     */
    private val vao = run {
        glBindBuffer(GL_ARRAY_BUFFER, vbo.id.get(0))
        try {
            val vao = GLVertexArray.create()
            glBindVertexArray(vao.id.get(0))
            try {
                vao.floatAttribPointer(0, 3, false, 5 * Float.SIZE_BYTES, 0 * Float.SIZE_BYTES)
                vao.floatAttribPointer(1, 2, false, 5 * Float.SIZE_BYTES, 3 * Float.SIZE_BYTES)
                vao.enableAttribArray(0)
                vao.enableAttribArray(1)
            } finally {
                glBindVertexArray(vao.id.get(0))
            }
            vao
        } finally {
            glBindBuffer(GL_ARRAY_BUFFER, 0)
        }
    }

    /**
     * Null until initialize succeeds; renderTile draws nothing while it is null.
     */
    private var program:GLProgram? = null
    /**
     * Uniform locations start as NULL and are filled in once, when the program is created.
     */
    private var scale1Location = GLUniformLocation.NULL
    private var offset1Location = GLUniformLocation.NULL
    private var scale2Location = GLUniformLocation.NULL
    private var offset2Location = GLUniformLocation.NULL
    private var textureLocation = GLUniformLocation.NULL
    private var textureTopLocation = GLUniformLocation.NULL
    private var textureBottomLocation = GLUniformLocation.NULL
    private var textureLeftLocation = GLUniformLocation.NULL
    private var textureRightLocation = GLUniformLocation.NULL
    private var paletteTextureLocation = GLUniformLocation.NULL
    private var nextTextureLocation = GLUniformLocation.NULL
    private var opacityUniformLocation = GLUniformLocation.NULL
    private var tweenRatioUniformLocation = GLUniformLocation.NULL
    private var tweenEnabledUniformLocation = GLUniformLocation.NULL
    private var extendMinimumUniformLocation = GLUniformLocation.NULL
    private var extendMaximumUniformLocation = GLUniformLocation.NULL
    private var paletteMinimumStepLocation = GLUniformLocation.NULL
    private var paletteMaximumStepLocation = GLUniformLocation.NULL
    private var paletteSizeLocation = GLUniformLocation.NULL
    private var filterTextureLocation = GLUniformLocation.NULL
    private var filterCountLocation = GLUniformLocation.NULL
    private var filterSizeLocation = GLUniformLocation.NULL
    private var packedDataLocation = GLUniformLocation.NULL
    private var radarDataLocation = GLUniformLocation.NULL
    private var interpolationTypeLocation = GLUniformLocation.NULL
    /**
     * Locations of the packedParameters struct fields, which the shader uses to unpack each byte.
     */
    private var packedPrimaryBits = GLUniformLocation.NULL
    private var packedPrimaryBitOffset = GLUniformLocation.NULL
    private var packedPrimaryNanValue = GLUniformLocation.NULL
    private var packedPrimaryScale = GLUniformLocation.NULL
    private var packedPrimaryOffset = GLUniformLocation.NULL

    /**
     * Flags telling the shader which neighbouring tiles are bound, so bilinear sampling can read
     * across tile edges.
     */
    private var neighboursTop = GLUniformLocation.NULL
    private var neighboursBottom = GLUniformLocation.NULL
    private var neighboursLeft = GLUniformLocation.NULL
    private var neighboursRight = GLUniformLocation.NULL
    /**
     * Used as both the min and mag filter of newly created tile textures, and it also picks the
     * shader's interpolation mode.
     */
    private var tileTextureFilter = GL_LINEAR
    /**
     * Both are set by initialize and read by renderTile, so no tile may be drawn before
     * initialize.
     */
    private lateinit var paletteTexture: PaletteTexture
    private lateinit var palette: Palette

    /**
     * Kept so that initialize can rebuild the filter texture from the last list given to
     * setFilter.
     */
    private var filter = emptyList<DoubleRange>()
    /**
     * Never below 1, and filterSize is always twice it, because each range takes two texels: the
     * lower bound, then the upper.
     */
    private var filterCount = 1
    private var filterSize = 2
    /**
     * Starts as NULL, whose destroy does nothing, so the first initialize or setFilter can destroy
     * it without a check.
     */
    private var filterTexture = Texture.NULL
    
    companion object{
        /**
         * Passes the quad positions through and derives two texture coordinates, one per frame, as
         * texcoord * scale + offset, so each frame samples its own part of a texture from another
         * zoom level.
         */
        private const val VERTEX_SHADER = """#version 300 es
layout(location = 0) in vec4 vPosition;
layout(location = 1) in vec2 vTexCoord;

uniform vec2  u_scale_1;
uniform vec2  u_offset_1;

uniform vec2  u_scale_2;
uniform vec2  u_offset_2;

out vec2 v_texcoord;
out vec2 v_texcoord_2;
void main() {
    v_texcoord = vTexCoord * u_scale_1 + u_offset_1;
    v_texcoord_2 = vTexCoord * u_scale_2 + u_offset_2;
    gl_Position = vPosition;
}
"""

        
        /**
         * For each fragment, main obtains a value and discards the fragment if the value lies in
         * no filter range, is NaN, or falls outside the palette range on a side that is not
         * extended. Otherwise it looks the color up in the palette texture and multiplies alpha by
         * u_opacity. renderTile always sets u_packed_data to 1, so the value always comes from the
         * radar or the non-radar unpacking path, chosen by u_radar_data.
         */
        private const val FRAGMENT_SHADER = """#version 300 es
precision highp float;

// Define NAN as the result of an undefined operation
#define NAN (0.0 / 0.0)

struct UnpackParams {
    int   u_primary_bits;
    int   u_primary_bit_offset;
    int   u_primary_nan_value;
    float u_primary_scale;
    float u_primary_offset;
};

struct NeighborFlags {
    int top;
    int bottom;
    int left;
    int right;
};

in vec2 v_texcoord;
in vec2 v_texcoord_2;
out vec4 fragColor;

// Texture array not supported in WebGL, using individual samplers
uniform sampler2D u_texture;
uniform sampler2D u_texture_next;
uniform sampler2D u_palette_texture;
uniform sampler2D top;
uniform sampler2D bottom;
uniform sampler2D left;
uniform sampler2D right;

// Single palette uniforms
uniform float u_palette_min_step;
uniform float u_palette_max_step;
uniform float u_palette_size;
uniform float u_opacity;
uniform float u_tweening_ratio;
uniform int u_tweening_enabled;
uniform int u_extended_min;
uniform int u_extended_max;
uniform int u_interpolation_type;
uniform int u_packed_data;
uniform int u_radar_data;
uniform UnpackParams packedParameters;
uniform NeighborFlags neighbors;

// filter
uniform sampler2D u_filter_texture;
uniform int       u_filter_count;
uniform int       u_filter_size;

// Utility functions
float norm(float value, float lower_bound, float upper_bound) {
    return (value - lower_bound) / (upper_bound - lower_bound);
}

bool between(float value, float lower_bound, float upper_bound) {
    return lower_bound <= value && value <= upper_bound;
}

bool filter_data(float value) {
    bool in_range = false;

    float lower_bound = 0.0;
    float upper_bound = 0.0;

    for (int i = 0; i < (u_filter_count * 2); i += 2) {
        vec2  p0  = (vec2(float(i + 0), 0) + 0.5) / float(u_filter_size);
        vec2  p1  = (vec2(float(i + 1), 0) + 0.5) / float(u_filter_size);
        lower_bound = texture(u_filter_texture, p0).r;
        upper_bound = texture(u_filter_texture, p1).r;
        in_range  = in_range || between(value, lower_bound, upper_bound);
    }
    return !in_range;
}

void unpackStackedData(float packedByte,
                       out float primaryValue)
{
    int byteValue = int(floor(packedByte * 255.0 + 0.5));

    // Primary extraction
    int primaryMask = (1 << packedParameters.u_primary_bits) - 1;
    int primaryRaw  = (byteValue >> packedParameters.u_primary_bit_offset) & primaryMask;

    // The new, cleaner check:
    if (primaryRaw == packedParameters.u_primary_nan_value)
        primaryValue = (0.0 / 0.0);
    else
        primaryValue = float(primaryRaw) * packedParameters.u_primary_scale + packedParameters.u_primary_offset;
}

float cubicInterpolate(float p0, float p1, float p2, float p3, float t) {
    float t2 = t * t;
    float a0 = p3 - p2 - p0 + p1;
    float a1 = p0 - p1 - a0;
    float a2 = p2 - p0;
    float a3 = p1;
    return a0 * t * t2 + a1 * t2 + a2 * t + a3;
}

float interpolateRow(float p0, float p1, float p2, float p3, float t) {
    // Replace NaN with 0
    p0 = isnan(p0) ? 0.0 : p0;
    p1 = isnan(p1) ? 0.0 : p1;
    p2 = isnan(p2) ? 0.0 : p2;
    p3 = isnan(p3) ? 0.0 : p3;
    
    return cubicInterpolate(p0, p1, p2, p3, t);
}

float bicubicInterpolate(
    float p00, float p10, float p20, float p30,
    float p01, float p11, float p21, float p31,
    float p02, float p12, float p22, float p32,
    float p03, float p13, float p23, float p33,
    vec2 frac
) {
    float row0 = interpolateRow(p00, p10, p20, p30, frac.x);
    float row1 = interpolateRow(p01, p11, p21, p31, frac.x);
    float row2 = interpolateRow(p02, p12, p22, p32, frac.x);
    float row3 = interpolateRow(p03, p13, p23, p33, frac.x);
    
    // Vertical interpolation using all four rows
    float result = interpolateRow(row0, row1, row2, row3, frac.y);
    return isnan(result) ? 0.0 : result;
}

float samplePixel(sampler2D center, vec2 samplePix) {
    // ID to track which texture to sample:
    // 0 = center, 1 = top, 2 = bottom, 3 = left, 4 = right
    int texID = 0;
    
    // Default to center size
    vec2 size = vec2(textureSize(center, 0));

    // --- Y-Axis Check ---
    // Switch to neighbor if valid and flag is set
    if (samplePix.y < 0.0 && neighbors.top != 0) {
        texID = 1; // Use top texture
        size = vec2(textureSize(top, 0));
        samplePix.y += size.y; // shift into top texture coords
    }
    // 'size.y' here is still the center texture's size
    else if (samplePix.y >= size.y && neighbors.bottom != 0) {
        texID = 2; // Use bottom texture
        size = vec2(textureSize(bottom, 0));
        // NOTE: This is a literal translation of your code's bug.
        // This subtracts the *bottom* texture's height, not the *center's*.
        // See the "Fixed Version" below for the likely intended logic.
        samplePix.y -= size.y;  
    }
    
    // --- X-Axis Check ---
    // 'size.x' here could be center, top, or bottom's width
    if (samplePix.x < 0.0 && neighbors.left != 0) {
        texID = 3; // Use left texture
        size = vec2(textureSize(left, 0));
        samplePix.x += size.x;
    }
    // 'size.x' here is the width from the *previous* block (center, top, or bottom)
    else if (samplePix.x >= size.x && neighbors.right != 0) {
        texID = 4; // Use right texture
        size = vec2(textureSize(right, 0));
        // NOTE: This is a literal translation of your code's bug.
        // This subtracts the *right* texture's width, not the previous texture's.
        samplePix.x -= size.x;
    }
    
    // Normalize the texel centre into [0,1]
    vec2 uv = clamp((samplePix + 0.5) / size, 0.0, 1.0);
    
    // Sample the correct texture based on the ID
    if (texID == 1) {
        return texture(top, uv).r;
    } else if (texID == 2) {
        return texture(bottom, uv).r;
    } else if (texID == 3) {
        return texture(left, uv).r;
    } else if (texID == 4) {
        return texture(right, uv).r;
    }
    
    // Default to center (texID == 0)
    return texture(center, uv).r;
}

float unPackDataWithBilinearWithNeighbours(
    vec2 texcoord,
    sampler2D center
) {
    // Convert normalized UV coordinate to pixel space, centering on the pixel.
    vec2 texSize = vec2(textureSize(center, 0));
    vec2 p = texcoord * texSize - 0.5;
    
    // Get the top-left integer pixel of the 2x2 grid.
    vec2 ip = floor(p);
    
    // Get the fractional part for interpolation.
    vec2 fracCoord = fract(p);
    
    // --- 2. Sample the 2x2 Pixel Grid ---
    // Use the robust `samplePixel` function to safely get packed values
    // from the center or neighbor tiles.
    float packed00 = samplePixel(center, ip + vec2(0.0, 0.0));
    float packed10 = samplePixel(center, ip + vec2(1.0, 0.0));
    float packed01 = samplePixel(center, ip + vec2(0.0, 1.0));
    float packed11 = samplePixel(center, ip + vec2(1.0, 1.0));
    
    // --- 3. Unpack the Primary Data ---
    // Use the optimized function that only calculates the value we need.
    float val00 = 0.0;
    unpackStackedData(packed00, val00);
    float val10 = 0.0;
    unpackStackedData(packed10, val10);
    float val01 = 0.0;
    unpackStackedData(packed01, val01);
    float val11 = 0.0;
    unpackStackedData(packed11, val11);
    
    float top_interp = mix(val00, val10, fracCoord.x);
    float bottom_interp = mix(val01, val11, fracCoord.x);
    
    // Interpolate vertically (along the y-axis) between the two horizontal results.
    float final_value = mix(top_interp, bottom_interp, fracCoord.y);
    
    return final_value;
}

void unpackStackedDataRadarSeparate(
    in float packedByte,
    out float out_dbz,
    out int out_pType
) {
    int byteValue = int(floor(packedByte * 255.0 + 0.5));

    int dbzRaw = (byteValue >> 2) & 0x3F; // 0x3F is 00111111 in binary
    // Extract 2 bits for precip type (bits 0-1)
    int pType = byteValue & 0x3;     // 0x3 is 00000011 in binary

    // Check if the raw value matches the designated 'NaN' value
    // (We assume u_primary_nan_value is an 'int' in the uniform block)
    if (dbzRaw == packedParameters.u_primary_nan_value) {
        out_dbz = 0.0; // Or NAN, if you have it defined
    } else {
        // Unpack the value using scale and offset
        out_dbz = float(dbzRaw) * packedParameters.u_primary_scale + packedParameters.u_primary_offset;
    }

    out_pType = pType;
}

void unpackStackedDataRadar(
    in float packedByte,
    out float primaryValue,
    out float out_dbz,
    out int out_pType
) {
    float dbz;
    int pType;
    unpackStackedDataRadarSeparate(packedByte, dbz, pType);

    primaryValue = dbz + float(pType) * 100.0;

    out_dbz = dbz;
    out_pType = pType;
}



float gatherBilinearRadar(
    in vec2 ip, 
    in sampler2D center,
    in vec2 fracCoord,
    out float out_dbz,
    out int out_pType
) {
    float packed00 = samplePixel(center, ip + vec2(0.0, 0.0));
    float packed10 = samplePixel(center, ip + vec2(1.0, 0.0));
    float packed01 = samplePixel(center, ip + vec2(0.0, 1.0));
    float packed11 = samplePixel(center, ip + vec2(1.0, 1.0));

    // 2. Decode each pixel
    float dbz00; int p00;
    float dbz10; int p10;
    float dbz01; int p01;
    float dbz11; int p11;

    unpackStackedDataRadarSeparate(packed00, dbz00, p00);
    unpackStackedDataRadarSeparate(packed10, dbz10, p10);
    unpackStackedDataRadarSeparate(packed01, dbz01, p01);
    unpackStackedDataRadarSeparate(packed11, dbz11, p11);

    float dbx0 = mix(dbz00, dbz10, fracCoord.x);
    float dbx1 = mix(dbz01, dbz11, fracCoord.x);
    float dbzBilinear = mix(dbx0, dbx1, fracCoord.y);

    int counts[4] = int[4](0, 0, 0, 0); // GLSL array constructor
    
    int pts[4];
    pts[0] = p00;
    pts[1] = p10;
    pts[2] = p01;
    pts[3] = p11;

    for (int i = 0; i < 4; ++i) {
        int pt = clamp(pts[i], 0, 3);
        counts[pt] += 1;
    }

    int bestCount = -1;
    int bestP = 0;
    for (int i = 0; i < 4; ++i) {
        if (counts[i] > bestCount) {
            bestCount = counts[i];
            bestP = i;
        }
    }

    out_dbz = dbzBilinear;
    out_pType = bestP;

    return out_dbz + float(out_pType) * 100.0;
}

float unPackRadarWithBiCubic(
    in sampler2D texture1,
    in vec2 texcoord1,
    out float out_dbz,
    out int out_pType
) {
    // 1. Calculate base coordinates
    vec2 texSize = vec2(textureSize(texture1, 0));
    vec2 p = texcoord1 * texSize - 0.5;
    vec2 fracCoord = fract(p);
    
    // Get the integer pixel coordinate for the top-left of the 4x4 block
    ivec2 basePix = ivec2(floor(p - 1.0));
    
    // 2. Fetch the 4x4 (16) packed pixel values
    // (Using texelFetch is much more efficient than texture() for this)
    float packedValues[16];
    int k = 0;
    for (int j = 0; j < 4; j++) {
        for (int i = 0; i < 4; i++) {
            packedValues[k] = texelFetch(texture1, clamp(basePix + ivec2(i, j), ivec2(0), textureSize(texture1, 0) - 1), 0).r;
            k++;
        }
    }
    
    // 3. Unpack all 16 values
    float dbzVals[16];
    int pTypeVals[16];
    for (int i = 0; i < 16; ++i) {
        // Assumes 'packedParameters' is a global uniform
        unpackStackedDataRadarSeparate(packedValues[i], dbzVals[i], pTypeVals[i]);
    }

    // 4. Bicubic interpolation of dbz values
    float interpolatedDbz = bicubicInterpolate(
        dbzVals[0],  dbzVals[1],  dbzVals[2],  dbzVals[3],
        dbzVals[4],  dbzVals[5],  dbzVals[6],  dbzVals[7],
        dbzVals[8],  dbzVals[9],  dbzVals[10], dbzVals[11],
        dbzVals[12], dbzVals[13], dbzVals[14], dbzVals[15],
        fracCoord
    );

    // 5. Compute modal pType across 4x4 block (tie-breaker picks smaller pType)
    int counts[4] = int[4](0, 0, 0, 0); // Initialize counts to zero
    int validCount = 0;

    for (int i = 0; i < 16; ++i) {
        int pt = clamp(pTypeVals[i], 0, 3);
        counts[pt] += 1;
        validCount += 1;
    }

    int chosenPType = 0;
    if (validCount > 0) {
        int bestCount = -1;
        int bestP = 0;
        for (int i = 0; i < 4; ++i) {
            if (counts[i] > bestCount) {
                bestCount = counts[i];
                bestP = i;
            } else if (counts[i] == bestCount && counts[i] > 0) {
                if (i < bestP) {
                    bestP = i;
                }
            }
        }
        chosenPType = bestP;
    }

    // 6. Set outputs and return combined value
    out_dbz = interpolatedDbz;
    out_pType = chosenPType;
    return out_dbz + float(out_pType) * 100.0;
}

float getRadarPackedValue() {
    float value1 = 0.0f;
    float value2 = 0.0f;
    float dbz1 = NAN;
    float dbz2 = NAN;
    int   pType1 = 0;
    int   pType2 = 0;
    
    float packed1 = texture(u_texture, v_texcoord).r;
    if (u_interpolation_type == 1) {
        value1 = unPackRadarWithBiCubic(u_texture, v_texcoord, dbz1, pType1);
    }
    else {
        unpackStackedDataRadar(packed1, value1, dbz1, pType1);
    }
    if (1 == u_tweening_enabled) {
        float packed2 = texture(u_texture_next, v_texcoord_2).r;
        if (u_interpolation_type == 1) {
            value2 = unPackRadarWithBiCubic(u_texture_next, v_texcoord_2, dbz2, pType2);
        }
        else {
            unpackStackedDataRadar(packed2, value2, dbz2, pType2);
        }
        // Reflectivity is tweened; the precipitation type is taken from the nearer frame.
        value1 = mix(dbz1, dbz2, u_tweening_ratio) + float(u_tweening_ratio < 0.5 ? pType1 : pType2) * 100.0;
    }
    return value1;
}

float getNonRadarPackedValue() {
    float value1 = 0.0;
    float value2 = (0.0 / 0.0); // GLSL for NaN

    if (u_interpolation_type == 1) { // Bilinear path
        value1 = unPackDataWithBilinearWithNeighbours(v_texcoord, u_texture);
    } else { // Nearest path
        // Manually fetch the nearest texel to avoid sampler interpolation
        ivec2 texSize1 = textureSize(u_texture, 0);
        ivec2 ipos1 = ivec2(floor(v_texcoord * vec2(texSize1)));
        float packed1 = texelFetch(u_texture, ipos1, 0).r;
        
        unpackStackedData(packed1, value1);
    }
    
    if (1 == u_tweening_enabled) {
        if (u_interpolation_type == 1) { // Bilinear path for next texture
            value2 = unPackDataWithBilinearWithNeighbours(
                v_texcoord_2, u_texture_next);
        } else { // Nearest path for next texture
            ivec2 texSize2 = textureSize(u_texture_next, 0);
            ivec2 ipos2 = ivec2(floor(v_texcoord_2 * vec2(texSize2)));
            float packed2 = texelFetch(u_texture_next, ipos2, 0).r;

            unpackStackedData(packed2, value2);
        }
        
        // Perform NaN-aware tween (mix)
        // (value2 == value2) is true only if value2 is NOT NaN
        if (value2 == value2) {  
            value1 = mix(value1, value2, u_tweening_ratio);
        }
    }
    
    return value1;
}

void main() {
    // Get base color value and handle tweening
    
    float colorValue = texture(u_texture, v_texcoord).r;
    float p1;
    if (u_packed_data > 0)
    {
        if (u_radar_data > 0) {
            
            colorValue = getRadarPackedValue();
        }
        else {
            colorValue = getNonRadarPackedValue();
        }
    }
    
    // colorValue = p1;
    
    if (filter_data(colorValue)) {
        discard;
    }

    // Validate color value
    if (isnan(colorValue) ||
        (colorValue < u_palette_min_step && (u_extended_min == 0)) ||
        (colorValue > u_palette_max_step && (u_extended_max == 0))) {
        discard;
    }
    
    if (u_tweening_enabled > 0 && u_packed_data == 0) {
        float colorValueNext = texture(u_texture_next, v_texcoord_2).r;
        if (!isnan(colorValueNext)) {
            colorValue = mix(colorValue, colorValueNext, u_tweening_ratio);
        }
    }

    // Calculate texture coordinates for palette lookup
    float palette_step = 1.0 / float(u_palette_size);
    float norm_value = norm(colorValue, u_palette_min_step, u_palette_max_step);

    float snapped_value = floor(norm_value * float(u_palette_size)) / float(u_palette_size);
    float clamped_value = clamp(snapped_value, 0.0, 1.0 - palette_step);
    vec2 palette_texcoord = vec2(clamped_value + 0.5 * palette_step, 0.5); // center in texel
    vec4 final_color = texture(u_palette_texture, palette_texcoord);  

    // Output final color
    fragColor = final_color;
    fragColor.a *= u_opacity;
}
"""

    }
    
    /**
     * Defers to the interface's empty default.
     */
    override fun prerender() {
        super.prerender()
    }

    

    /**
     * The program and its uniform locations are created only on the first call that succeeds; if
     * program creation returns null, a later call tries again. Every call replaces the palette
     * texture and rebuilds the filter texture from the stored list.
     */
    override fun initialize(palette: Palette) {
        if (program == null) {
            program = GLProgram.create(VERTEX_SHADER, FRAGMENT_SHADER)?.also { program ->
                scale1Location = program.getUniformLocation("u_scale_1")
                offset1Location = program.getUniformLocation("u_offset_1")
                scale2Location = program.getUniformLocation("u_scale_2")
                offset2Location = program.getUniformLocation("u_offset_2")
                textureLocation = program.getUniformLocation("u_texture")
                textureTopLocation = program.getUniformLocation("top")
                textureBottomLocation = program.getUniformLocation("bottom")
                textureLeftLocation = program.getUniformLocation("left")
                textureRightLocation = program.getUniformLocation("right")
                nextTextureLocation = program.getUniformLocation("u_texture_next")
                paletteTextureLocation = program.getUniformLocation("u_palette_texture")
                opacityUniformLocation = program.getUniformLocation("u_opacity")
                tweenRatioUniformLocation = program.getUniformLocation("u_tweening_ratio")
                tweenEnabledUniformLocation = program.getUniformLocation("u_tweening_enabled")
                extendMinimumUniformLocation = program.getUniformLocation("u_extended_min")
                extendMaximumUniformLocation = program.getUniformLocation("u_extended_max")
                paletteMinimumStepLocation = program.getUniformLocation("u_palette_min_step")
                paletteMaximumStepLocation = program.getUniformLocation("u_palette_max_step")
                paletteSizeLocation = program.getUniformLocation("u_palette_size")
                filterTextureLocation = program.getUniformLocation("u_filter_texture")
                filterCountLocation = program.getUniformLocation("u_filter_count")
                filterSizeLocation = program.getUniformLocation("u_filter_size")
                packedDataLocation = program.getUniformLocation("u_packed_data")
                radarDataLocation = program.getUniformLocation("u_radar_data")
                interpolationTypeLocation = program.getUniformLocation("u_interpolation_type")
                packedPrimaryBits = program.getUniformLocation("packedParameters.u_primary_bits")
                packedPrimaryBitOffset = program.getUniformLocation("packedParameters.u_primary_bit_offset")
                packedPrimaryNanValue = program.getUniformLocation("packedParameters.u_primary_nan_value")
                packedPrimaryScale = program.getUniformLocation("packedParameters.u_primary_scale")
                packedPrimaryOffset = program.getUniformLocation("packedParameters.u_primary_offset")


                neighboursTop = program.getUniformLocation("neighbors.top")
                neighboursBottom = program.getUniformLocation("neighbors.bottom")
                neighboursLeft = program.getUniformLocation("neighbors.left")
                neighboursRight = program.getUniformLocation("neighbors.right")
            }
        }
        // Kept for the extended-range flags that renderTile reads.
        this.palette = palette
        // Destroys the previous palette texture before replacing it, so repeated calls do not
        // leave textures behind; the isInitialized check covers the first call.
        if (::paletteTexture.isInitialized) {
            paletteTexture.texture.destroy()
        }
        // The palette texture uses linear filtering, so a sample that falls between two texels
        // blends their colors.
        this.paletteTexture = palette.toTexture { colorData, width, height ->
            colorData.toRgbaTexture(width, height, GL_LINEAR, GL_LINEAR)
        }
        // filterTexture is either NULL, whose destroy does nothing, or a texture made by an
        // earlier call.
        this.filterTexture.destroy()
        this.filterTexture = filter.toFilterTexture()
    }

    /**
     * Affects textures created afterwards and the shader's interpolation mode at the next render;
     * tile textures that already exist are not touched here.
     */
    override fun setDataInterpolation(interpolation: Interpolation) {
        tileTextureFilter = when (interpolation) {
            Interpolation.LINEAR -> GL_LINEAR
            Interpolation.NEAREST_NEIGHBOR -> GL_NEAREST
        }
    }

    /**
     * Example: three ranges give filterCount 3 and filterSize 6, and an empty list still gives
     * count 1 and size 2.
     */
    override fun setFilter(filter: List<DoubleRange>) {
        filterTexture.destroy()
        this.filter = filter
        filterTexture = filter.toFilterTexture()
        this.filterCount = filter.size.coerceAtLeast(1)
        this.filterSize = filterCount * 2
    }

    /**
     * When the data has times, each time slice spans width * height entries, so a 256 x 256 tile
     * at timeIndex 2 starts at 131072. Without times, timeIndex is ignored and the offset is 0.
     */
    override fun createTexture(tileSize: Size, data: SunPackedData, timeIndex: Int): Texture {
        val timeOffset = if (data.times.isEmpty()) 0 else timeIndex * (tileSize.width.toInt() * tileSize.height.toInt())
        return data.data.toByteTexture(tileSize, timeOffset, tileTextureFilter, tileTextureFilter)
    }

    /**
     * Second frame used when not tweening. Its NULL center texture leaves unit 1 bound to texture
     * 0, and the shader does not read that unit because tweening is disabled.
     */
    private val nonTweenTime2 = NeighboringTextureDetails().apply {
        center.texture = Texture.NULL
    }

    /**
     * Draws a single frame, with tweening off and a ratio of 0.
     */
    override fun renderTile(texture: NeighboringTextureDetails, opacity: Float, commandEncoder: CommandEncoder) {
        renderTile(texture, nonTweenTime2, 0.0, opacity, false)
    }

    /**
     * Blends time1 toward time2 by tweenRatio: 0 shows time1 and 1 shows time2.
     */
    override fun tweenTile(time1: NeighboringTextureDetails, time2: NeighboringTextureDetails, tweenRatio: Double, opacity: Float, commandEncoder: CommandEncoder) {
        renderTile(time1, time2, tweenRatio, opacity, true)
    }

    private fun booleanToInt(value: Boolean) = if (value) 1 else 0

    /**
     * Does nothing when there is no program. Otherwise it sets the uniforms, binds units 0 to 7 in
     * nested try blocks and draws. It unbinds each unit in reverse order even if a call throws,
     * and releases the program last.
     */
    private fun renderTile(time1: NeighboringTextureDetails, time2: NeighboringTextureDetails, tweenRatio: Double, opacity: Float, isTweenEnabled: Boolean) {
        ignoreGLError()
        val program = program ?: return
        glUseProgram(program.id)
        try {
            // TextureDetails has a single scale, which is used for both axes.
            scale1Location.setUniform2f(time1.center.scale.toFloat(), time1.center.scale.toFloat())
            offset1Location.setUniform2f(time1.center.offsetX.toFloat(), time1.center.offsetY.toFloat())
            scale2Location.setUniform2f(time2.center.scale.toFloat(), time2.center.scale.toFloat())
            offset2Location.setUniform2f(time2.center.offsetX.toFloat(), time2.center.offsetY.toFloat())
            tweenRatioUniformLocation.setUniform1(tweenRatio.toFloat())
            tweenEnabledUniformLocation.setUniform1(booleanToInt(isTweenEnabled))
            // Sampler units: 0 is the current frame, 1 the next frame, 2 the palette, 3 the
            // filter, and 4 to 7 the top, bottom, left and right neighbours. These must match the
            // glActiveTexture calls below.
            textureLocation.setUniform1(0)
            nextTextureLocation.setUniform1(1)
            paletteTextureLocation.setUniform1(2)
            filterTextureLocation.setUniform1(3)
            textureTopLocation.setUniform1(4)
            textureBottomLocation.setUniform1(5)
            textureLeftLocation.setUniform1(6)
            textureRightLocation.setUniform1(7)
            // Always 1, so the shader always unpacks bytes instead of using the red channel as the
            // value.
            packedDataLocation.setUniform1(1)
            radarDataLocation.setUniform1(booleanToInt(isRadar))
            // 1 selects the shader's bicubic radar or bilinear non-radar path; 0 selects its
            // single-texel path.
            interpolationTypeLocation.setUniform1(if (tileTextureFilter == GL_LINEAR) 1 else 0)

            opacityUniformLocation.setUniform1(opacity)
            // An extended end lets values beyond the palette range take that end's color instead
            // of being discarded.
            extendMaximumUniformLocation.setUniform1(booleanToInt(palette.maximumExtended))
            extendMinimumUniformLocation.setUniform1(booleanToInt(palette.minimumExtended))
            // These three come from the palette texture, so the shader's buckets match the way
            // that texture was sized.
            paletteMaximumStepLocation.setUniform1(paletteTexture.maximumStep.toFloat())
            paletteMinimumStepLocation.setUniform1(paletteTexture.minimumStep.toFloat())
            paletteSizeLocation.setUniform1(paletteTexture.steps.toFloat())
            filterCountLocation.setUniform1(filterCount)
            filterSizeLocation.setUniform1(filterSize)
            packedPrimaryBits.setUniform1(packedFormat.bits)
            packedPrimaryBitOffset.setUniform1(packedFormat.pixelBitsOffset)
            // Raw values are masked to non-negative integers, so -1 never matches and no raw value
            // is treated as NaN.
            packedPrimaryNanValue.setUniform1(packedFormat.nanValue?.toInt() ?: -1)
            packedPrimaryScale.setUniform1(packedFormat.scale.toFloat())
            packedPrimaryOffset.setUniform1(packedFormat.offset.toFloat())

            // The VAO supplies the quad's vertex layout for the draw.
            glBindVertexArray(vao.id.get(0))
            try {
                // Each texture unit is unbound again only once it has been bound
                glActiveTexture(GL_TEXTURE0)
                glBindTexture(GL_TEXTURE_2D, time1.center.texture.id.get(0))
                try {
                    glActiveTexture(GL_TEXTURE1)
                    glBindTexture(GL_TEXTURE_2D, time2.center.texture.id.get(0))
                    try {
                        glActiveTexture(GL_TEXTURE2)
                        glBindTexture(GL_TEXTURE_2D, paletteTexture.texture.id.get(0))
                        try {
                            glActiveTexture(GL_TEXTURE3)
                            glBindTexture(GL_TEXTURE_2D, filterTexture.id.get(0))
                            try {
                                // Neighbours come from time1 only. A missing neighbour binds
                                // NULL's texture 0 and clears its flag, so the shader clamps at
                                // that edge instead.
                                val top = time1.top?.texture ?: Texture.NULL
                                val bottom = time1.bottom?.texture ?: Texture.NULL
                                val left = time1.left?.texture ?: Texture.NULL
                                val right = time1.right?.texture ?: Texture.NULL

                                neighboursTop.setUniform1(if (top != Texture.NULL) 1 else 0)
                                neighboursBottom.setUniform1(if (bottom != Texture.NULL) 1 else 0)
                                neighboursLeft.setUniform1(if (left != Texture.NULL) 1 else 0)
                                neighboursRight.setUniform1(if (right != Texture.NULL) 1 else 0)

                                glActiveTexture(GL_TEXTURE4)
                                glBindTexture(GL_TEXTURE_2D, top.id.get(0))
                                try {
                                    glActiveTexture(GL_TEXTURE5)
                                    glBindTexture(GL_TEXTURE_2D, bottom.id.get(0))
                                    try {
                                        glActiveTexture(GL_TEXTURE6)
                                        glBindTexture(GL_TEXTURE_2D, left.id.get(0))
                                        try {
                                            glActiveTexture(GL_TEXTURE7)
                                            glBindTexture(GL_TEXTURE_2D, right.id.get(0))
                                            try {
                                                // Four vertices drawn as a triangle strip form two
                                                // triangles covering the viewport.
                                                glDrawArrays(GL_TRIANGLE_STRIP, 0, 4)
                                            } finally {
                                                glActiveTexture(GL_TEXTURE7)
                                                glBindTexture(GL_TEXTURE_2D, 0)
                                            }
                                        } finally {
                                            glActiveTexture(GL_TEXTURE6)
                                            glBindTexture(GL_TEXTURE_2D, 0)
                                        }
                                    } finally {
                                        glActiveTexture(GL_TEXTURE5)
                                        glBindTexture(GL_TEXTURE_2D, 0)
                                    }
                                } finally {
                                    glActiveTexture(GL_TEXTURE4)
                                    glBindTexture(GL_TEXTURE_2D, 0)
                                }
                            } finally {
                                glActiveTexture(GL_TEXTURE3)
                                glBindTexture(GL_TEXTURE_2D, 0)
                            }
                        } finally {
                            glActiveTexture(GL_TEXTURE2)
                            glBindTexture(GL_TEXTURE_2D, 0)
                        }
                    } finally {
                        glActiveTexture(GL_TEXTURE1)
                        glBindTexture(GL_TEXTURE_2D, 0)
                    }
                } finally {
                    glActiveTexture(GL_TEXTURE0)
                    glBindTexture(GL_TEXTURE_2D, 0)
                }
            } finally {
                glBindVertexArray(vao.id.get(0))
            }
        } finally {
            // Unbinds the program so that later GL calls do not use it.
            glUseProgram(0)
        }
    }

    /**
     * The palette texture exists only after initialize. filterTexture may still be NULL, whose
     * destroy does nothing.
     */
    override fun destroy() {
        vao.destroy()
        vbo.destroy()
        if (::paletteTexture.isInitialized)
            paletteTexture.texture.destroy()
        filterTexture.destroy()
        program?.destroy()
    }
}
