package com.weather.pangea.layer;

import com.weather.pangea.layer.v1.Layer;

/**
 * A layer whose cached native objects belong to one OpenGL context.
 */
public interface GraphicsLayer extends Layer {

    /**
     * The OpenGL context has been replaced.
     *
     * Any cached native/NDK objects will need to be re-created or re-parameterized in order to work with the new
     * OpenGL context. At minimum, any cached references will need to be discarded.
     */
    void onContextReplaced();
}
