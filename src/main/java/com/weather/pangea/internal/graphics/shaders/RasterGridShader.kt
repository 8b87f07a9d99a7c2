/*
 * Holds the GLSL ES 3.00 source for a two-stage program that colors a grid of scalar values
 * through a one-row palette texture. The vertex stage passes positions through unchanged and
 * derives two texture coordinate sets, one for the current grid texture and one for the next. The
 * fragment stage samples the red channel, drops unwanted values, can blend toward the next grid,
 * and then looks up a palette color. Host code must set every uniform named in these strings.
 */
package com.weather.pangea.internal.graphics.shaders

/**
 * Each output coordinate is vTexCoord * scale + offset, so the two grids can map to different
 * sub-regions. For example, vTexCoord (0.5, 0.5) with scale (0.5, 0.5) and offset (0.25, 0) gives
 * (0.5, 0.25). Because gl_Position is copied as is, vPosition must already be in clip space.
 */
internal const val RASTER_GRID_VERTEX_SHADER = """#version 300 es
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
 * A fragment survives filtering only when its value lies inside at least one inclusive [lower,
 * upper] pair read from consecutive texels of u_filter_texture. When u_interpolation_type is 1,
 * the shader samples a 4x4 texel neighbourhood with Catmull-Rom weights instead of a single
 * texture read. A NaN in the next grid leaves the current value unblended. For the palette, with
 * min 0, max 100 and size 10, the value 37 normalises to 0.37 and snaps to 0.3, giving a lookup at
 * 0.35, the centre of texel 3. The value 100 snaps to 1.0, is clamped to 0.9 and lands in the last
 * texel. Values below the minimum are clamped to the first texel, but only when the minimum is
 * extended.
 */
internal const val RASTER_GRID_FRAGMENT_SHADER = """#version 300 es
precision highp float;

in vec2 v_texcoord;
in vec2 v_texcoord_2;
out vec4 fragColor;

// Texture array not supported in WebGL, using individual samplers
uniform sampler2D u_texture;
uniform sampler2D u_texture_next;
uniform sampler2D u_palette_texture;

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

float cubicHermite(float A, float B, float C, float D, float t) {
    float a = -0.5 * A + 1.5 * B - 1.5 * C + 0.5 * D;
    float b = A - 2.5 * B + 2.0 * C - 0.5 * D;
    float c = -0.5 * A + 0.5 * C;
    float d = B;
    return a * t * t * t + b * t * t + c * t + d;
}


float sampleBicubic(sampler2D tex, vec2 uv) {
    // Get texture size (supported in GLES 3.0)
    vec2 texSize = vec2(textureSize(tex, 0));
    
    // Calculate coordinates
    vec2 coord = uv * texSize - 0.5;
    vec2 index = floor(coord);
    vec2 frac = coord - index;
    
    float row[4]; // Array to store 4 interpolated row values
    
    // Loop over 4 rows (from y=-1 to y=2)
    for (int j = -1; j <= 2; j++) {
        float col[4]; // Array to store 4 pixel values for the current row
        
        // Loop over 4 columns (from x=-1 to x=2)
        for (int i = -1; i <= 2; i++) {
            // Calculate sample coordinate for the texel center
            vec2 offset = (index + vec2(float(i), float(j)) + 0.5) / texSize;
            
            // Sample texture (GLES 3.0 uses 'texture()')
            // Store in 0..3 index
            col[i + 1] = texture(tex, offset).r;
        }
        
        // Interpolate the 4 column values horizontally
        row[j + 1] = cubicHermite(col[0], col[1], col[2], col[3], frac.x);
    }
    
    // Interpolate the 4 row-interpolation results vertically
    return cubicHermite(row[0], row[1], row[2], row[3], frac.y);
}

void main() {
    // Get base color value and handle tweening
    float colorValue = 0.0;
    if (1 == u_interpolation_type) {
        colorValue = sampleBicubic(u_texture, v_texcoord);
    }
    else {
        colorValue = texture(u_texture, v_texcoord).r;
    }

    if (filter_data(colorValue)) {
        discard;
    }

    // Validate color value
    if (isnan(colorValue) ||
        (colorValue < u_palette_min_step && (u_extended_min == 0)) ||
        (colorValue > u_palette_max_step && (u_extended_max == 0))) {
        discard;
    }
    
    if (u_tweening_enabled > 0) {
        float colorValueNext = 0.0;
        if (1 == u_interpolation_type) {
            colorValueNext = sampleBicubic(u_texture_next, v_texcoord_2);
        }
        else {
            colorValueNext = texture(u_texture_next, v_texcoord_2).r;
        }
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
