package com.weather.pangea.internal.graphics.shaders

/**
 * Vertex shader for GPU unpack rendering
 */
internal const val RASTER_PACKED_VERTEX_SHADER = """#version 300 es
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
 * Fragment shader for GPU unpack rendering
 */
internal const val RASTER_PACKED_FRAGMENT_SHADER = """#version 300 es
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
