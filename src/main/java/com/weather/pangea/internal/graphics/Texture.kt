/*
 * Wraps a GL texture name held in a one-element array. It deletes the name at most once and binds
 * it to a texture unit only while a block runs.
 */
package com.weather.pangea.internal.graphics

import com.weather.pangea.core.InternalPangeaApi

@InternalPangeaApi
class Texture internal constructor(internal val id: IntArray) {

    fun destroy() {
        // Zeroing the name makes repeated destroy calls, and destroy on NULL, do nothing.
        if(0 != id[0]){
            glDeleteTextures(id)
            id[0] = 0
        }
    }

    internal fun bind(position: Int, block: () -> Unit) {
        glActiveTexture(position)
        // 3553 = GL_TEXTURE_2D
        glBindTexture(3553, id[0])
        try {
            block()
        }finally {
            glActiveTexture(position)
            glBindTexture(3553, 0)
        }
    }

    companion object {
        internal val NULL = Texture(intArrayOf(0))
    }
}
