/*
 * Declares the state a renderer's draw context keeps: dirty/clean marking, the current draw
 * command queue, which can be cleared with null, and a flag that tracks queue changes.
 */
package com.weather.pangea.render.graphics;

import com.weather.pangea.renderer.v2.RendererCommandQueue;

import javax.annotation.Nullable;

public interface GraphicsRenderContext {
    void applyDrawQueueChanges();

    void destroy();

    void markDirty();

    void markClean();

    boolean isRenderNeeded();

    void setDrawCommandQueue(@Nullable RendererCommandQueue drawCommandQueue);

    void markDrawQueueChanging();

    boolean isDrawQueueChanging();

    void clearDrawQueueChanging();
}
