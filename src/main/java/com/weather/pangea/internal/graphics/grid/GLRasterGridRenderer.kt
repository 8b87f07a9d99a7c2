/*
 * Draws gridded raster tiles with OpenGL ES 3.0. Each tile's values are uploaded as a
 * floating-point texture and colored in a fragment shader through a palette texture. initialize
 * compiles the shaders once and builds the palette and filter textures, while setFilter and
 * setDataInterpolation change state that later draws read. Each draw covers a quad spanning clip
 * space and maps its texture coordinates into the tile with a scale and offset. It can blend two
 * time steps, drops values outside the filter ranges or outside a non-extended palette, and then
 * looks up the color.
 */
package com.weather.pangea.internal.graphics.grid

import android.opengl.GLES20.GL_ARRAY_BUFFER
import android.opengl.GLES20.GL_LINEAR
import android.opengl.GLES20.GL_NEAREST
import android.opengl.GLES20.GL_TEXTURE0
import android.opengl.GLES20.GL_TEXTURE1
import android.opengl.GLES20.GL_TEXTURE2
import android.opengl.GLES20.GL_TEXTURE3
import android.opengl.GLES20.GL_TEXTURE_2D
import android.opengl.GLES20.GL_TRIANGLE_STRIP
import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.internal.graphics.CommandEncoder
import com.weather.pangea.internal.graphics.GLArrayBuffer
import com.weather.pangea.internal.graphics.GLProgram
import com.weather.pangea.internal.graphics.GLUniformLocation
import com.weather.pangea.internal.graphics.GLVertexArray
import com.weather.pangea.internal.graphics.PaletteTexture
import com.weather.pangea.internal.graphics.Texture
import com.weather.pangea.internal.graphics.TextureDetails
import com.weather.pangea.internal.graphics.glActiveTexture
import com.weather.pangea.internal.graphics.glBindBuffer
import com.weather.pangea.internal.graphics.glBindTexture
import com.weather.pangea.internal.graphics.glBindVertexArray
import com.weather.pangea.internal.graphics.glDrawArrays
import com.weather.pangea.internal.graphics.glUseProgram
import com.weather.pangea.internal.graphics.ignoreGLError
import com.weather.pangea.internal.graphics.toFilterTexture
import com.weather.pangea.internal.graphics.toFloatingPointTexture
import com.weather.pangea.internal.graphics.toRgbaTexture
import com.weather.pangea.internal.graphics.toTexture
import com.weather.pangea.visual.Interpolation
import com.weather.pangea.visual.Palette

/**
 * Public factory, so callers get the interface while the GL-backed class stays private.
 */
@InternalPangeaApi
fun RasterGridRenderer(): RasterGridRenderer = GLRasterGridRenderer()

private class GLRasterGridRenderer : RasterGridRenderer {

    // Set by initialize; renderTile reads its extension flags on every draw.
    private lateinit var palette: Palette
    // Holds the GPU palette texture with its step count and value bounds; each call to initialize
    // replaces it and destroys the old texture.
    private lateinit var paletteTexture: PaletteTexture

    // Null until initialize compiles the shaders, and stays null if GLProgram.create returns null,
    // in which case renderTile draws nothing.
    private var program: GLProgram? = null

    // Quad drawn as a triangle strip; each vertex is x, y, z, u, v
    private val vbo = GLArrayBuffer.create(
        -1f, -1f, 0f, 0f, 0f,
        -1f, 1f, 0f, 0f, 1f,
        1f, -1f, 0f, 1f, 0f,
        1f, 1f, 0f, 1f, 1f
    )

    // The buffer is bound before the vertex array so the attribute pointers capture it. Each
    // vertex is 5 floats, a 20-byte stride: attribute 0 reads 3 position floats at byte 0 and
    // attribute 1 reads 2 texture coordinates at byte 12, matching the shader's layout locations.
    // Both bindings are cleared in finally blocks so later GL calls cannot edit this state.
    private val vao: GLVertexArray = run {
        glBindBuffer(GL_ARRAY_BUFFER, vbo.id[0])
        try {
            val array = GLVertexArray.create()
            glBindVertexArray(array.id[0])
            try {
                array.floatAttribPointer(0, 3, false, 5 * Float.SIZE_BYTES, 0 * Float.SIZE_BYTES)
                array.floatAttribPointer(1, 2, false, 5 * Float.SIZE_BYTES, 3 * Float.SIZE_BYTES)
                array.enableAttribArray(0)
                array.enableAttribArray(1)
            } finally {
                glBindVertexArray(0)
            }
            array
        } finally {
            glBindBuffer(GL_ARRAY_BUFFER, 0)
        }
    }
    // Uniform handles stay NULL until the program is compiled, then are filled once by uniform
    // name; a uniform renamed in the shader source must be renamed here too.
    private var scale1Location = GLUniformLocation.NULL
    private var offset1Location = GLUniformLocation.NULL
    private var scale2Location = GLUniformLocation.NULL
    private var offset2Location = GLUniformLocation.NULL
    private var textureLocation = GLUniformLocation.NULL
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
    private var interpolationTypeLocation = GLUniformLocation.NULL

    // Min and mag filter for tile textures; only textures made by createTexture after a change
    // pick it up, and renderTile also derives the shader's interpolation type from it.
    private var tileTextureFilter = GL_LINEAR
    private var filter: List<DoubleRange> = emptyList()
    // setFilter keeps this at least 1, and filterSize is always twice it because the shader reads
    // each range as two texels, lower bound then upper bound.
    private var filterCount: Int = 1
    private var filterSize: Int = 2 * filterCount
    // Starts as Texture.NULL; initialize and setFilter each destroy the current texture before
    // replacing it.
    private var filterTexture: Texture = Texture.NULL

    // Reusable holders for single-time draws: the first lends the tile texture for one call, and
    // the second keeps Texture.NULL because tweening is off then.
    private val nonTweenTime1 = TextureDetails(Texture.NULL)
    private val nonTweenTime2 = TextureDetails(Texture.NULL)

    override fun prerender() = super.prerender()

    // Compiles the program only on the first call; later calls keep it and just swap in the new
    // palette and rebuild the palette and filter textures.
    override fun initialize(palette: Palette) {
        if (program == null) {
            // The fragment shader normalizes a value over the palette step range and snaps it to
            // one of u_palette_size texels. Example with min 0, max 100 and 10 steps: 37 gives
            // 0.37, snaps to 0.3 and samples 0.35, the centre of texel 3. A value of 100 gives
            // 1.0, is clamped to 0.9 and uses the last texel. A value below 0 with an extended
            // minimum clamps to texel 0.
            program = GLProgram.create(
                """#version 300 es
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
""",
                """#version 300 es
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
            )?.also { program ->
                scale1Location = program.getUniformLocation("u_scale_1")
                offset1Location = program.getUniformLocation("u_offset_1")
                scale2Location = program.getUniformLocation("u_scale_2")
                offset2Location = program.getUniformLocation("u_offset_2")
                textureLocation = program.getUniformLocation("u_texture")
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
                interpolationTypeLocation = program.getUniformLocation("u_interpolation_type")
            }
        }
        // Stored for its minimumExtended and maximumExtended flags, which every draw reads.
        this.palette = palette
        // The lateinit check skips the destroy on the first call, when no palette texture exists
        // yet.
        if (::paletteTexture.isInitialized) {
            paletteTexture.texture.destroy()
        }
        // Palette colors are uploaded as RGBA with linear filtering; along the step axis the
        // shader samples texel centres, so each step keeps its own color.
        this.paletteTexture = palette.toTexture { colorData, width, height ->
            colorData.toRgbaTexture(width, height, GL_LINEAR, GL_LINEAR)
        }
        // Rebuilt from the current filter list, so a filter texture exists even when setFilter was
        // never called.
        this.filterTexture.destroy()
        this.filterTexture = filter.toFilterTexture()
    }

    // Affects textures that createTexture makes later and, on the next draw, whether the shader
    // samples bicubically.
    override fun setDataInterpolation(interpolation: Interpolation) {
        this.tileTextureFilter = when (interpolation) {
            Interpolation.LINEAR -> GL_LINEAR
            Interpolation.NEAREST_NEIGHBOR -> GL_NEAREST
        }
    }

    // Each range becomes a lower and an upper bound that the shader tests inclusively against the
    // first time's value. A fragment is discarded unless that value lies in at least one range.
    // For two ranges, filterCount is 2 and filterSize is 4, so the shader samples at x = 0.125,
    // 0.375, 0.625 and 0.875, the centres of texels 0 to 3. An empty list still gives a count of 1
    // and a size of 2.
    override fun setFilter(filter: List<DoubleRange>) {
        this.filterTexture.destroy()
        this.filter = filter
        this.filterTexture = filter.toFilterTexture()
        this.filterCount = filter.size.coerceAtLeast(1)
        this.filterSize = 2 * this.filterCount
    }

    // Tile values become a floating-point texture using the current tile filter, so the shader
    // reads raw data values rather than colors.
    override fun createTexture(tileSize: Size, data: DataBuffer): Texture {
        return data.toFloatingPointTexture(tileSize, tileTextureFilter, tileTextureFilter)
    }

    // Draws one time step by lending the texture to the reusable holder, then resets the holder to
    // Texture.NULL so it keeps no tile after the call.
    override fun renderTile(texture: Texture, opacity: Float, commandEncoder: CommandEncoder) {
        nonTweenTime1.texture = texture
        renderTile(nonTweenTime1, nonTweenTime2, 0.0, opacity, false)
        nonTweenTime1.texture = Texture.NULL
    }

    // The shader mixes the raw values of both textures by tweenRatio before the palette lookup,
    // and keeps the first value where the second is NaN. Filtering and the palette range checks
    // use only the first time's value.
    override fun tweenTile(
        time1: TextureDetails,
        time2: TextureDetails,
        tweenRatio: Double,
        opacity: Float,
        commandEncoder: CommandEncoder
    ) {
        renderTile(time1, time2, tweenRatio, opacity, true)
    }

    // Sets every uniform, binds the quad and four textures, draws four vertices as a triangle
    // strip, and then unbinds everything in reverse order.
    private fun renderTile(
        time1: TextureDetails,
        time2: TextureDetails,
        tweenRatio: Double,
        opacity: Float,
        tweenEnabled: Boolean
    ) {
        ignoreGLError()
        // No program means initialize never ran or compilation failed; drawing is then skipped,
        // which also keeps the lateinit palette fields from being read early.
        val shader = program ?: return
        glUseProgram(shader.id)
        try {
            // Both axes get the same scale. With scale 0.5 and offset (0.25, 0), the quad's 0 to 1
            // texture coordinates map to 0.25 to 0.75 across and 0 to 0.5 down the tile texture.
            scale1Location.setUniform2f(time1.scale.toFloat(), time1.scale.toFloat())
            offset1Location.setUniform2f(time1.offsetX.toFloat(), time1.offsetY.toFloat())
            scale2Location.setUniform2f(time2.scale.toFloat(), time2.scale.toFloat())
            offset2Location.setUniform2f(time2.offsetX.toFloat(), time2.offsetY.toFloat())
            tweenRatioUniformLocation.setUniform1(tweenRatio.toFloat())
            tweenEnabledUniformLocation.setUniform1(if (tweenEnabled) 1 else 0)
            // Sampler units 0 to 3 must match the glActiveTexture units bound below: current tile,
            // next tile, palette, filter.
            textureLocation.setUniform1(0)
            nextTextureLocation.setUniform1(1)
            paletteTextureLocation.setUniform1(2)
            filterTextureLocation.setUniform1(3)
            opacityUniformLocation.setUniform1(opacity)
            // With an extension flag at 0, the shader discards values beyond that end of the
            // palette; at 1, they take the end color.
            extendMaximumUniformLocation.setUniform1(if (palette.maximumExtended) 1 else 0)
            extendMinimumUniformLocation.setUniform1(if (palette.minimumExtended) 1 else 0)
            paletteMaximumStepLocation.setUniform1(paletteTexture.maximumStep.toFloat())
            paletteMinimumStepLocation.setUniform1(paletteTexture.minimumStep.toFloat())
            paletteSizeLocation.setUniform1(paletteTexture.steps.toFloat())

            filterCountLocation.setUniform1((filterCount))
            filterSizeLocation.setUniform1((filterSize))

            // Linear filtering is rendered with bicubic sampling in the shader
            interpolationTypeLocation.setUniform1(if (tileTextureFilter == GL_LINEAR) 1 else 0)

            // Each binding is undone in its own finally block, switching the active unit first
            // because glBindTexture acts on the active unit. This leaves units 0 to 3 empty even
            // if the draw throws.
            glBindVertexArray(vao.id[0])
            try {
                glActiveTexture(GL_TEXTURE0)
                glBindTexture(GL_TEXTURE_2D, time1.texture.id[0])
                try {
                    glActiveTexture(GL_TEXTURE1)
                    glBindTexture(GL_TEXTURE_2D, time2.texture.id[0])
                    try {
                        glActiveTexture(GL_TEXTURE2)
                        glBindTexture(GL_TEXTURE_2D, paletteTexture.texture.id[0])
                        try {
                            glActiveTexture(GL_TEXTURE3)
                            glBindTexture(GL_TEXTURE_2D, filterTexture.id[0])
                            try {
                                // Four strip vertices make two triangles covering clip space from
                                // -1 to 1.
                                glDrawArrays(GL_TRIANGLE_STRIP, 0, 4)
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
                glBindVertexArray(0)
            }
        } finally {
            glUseProgram(0)
        }
    }

    // Frees the GL objects this renderer owns; the palette texture is destroyed only if initialize
    // created it. Tile textures returned by createTexture are not touched here.
    override fun destroy() {
        vao.destroy()
        vbo.destroy()
        if (::paletteTexture.isInitialized) {
            paletteTexture.texture.destroy()
        }
        filterTexture.destroy()
        program?.destroy()
    }
}
