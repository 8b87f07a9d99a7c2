// Stand-in for the GL surface renderer of Mapbox GL Android 9 (com.mapbox.mapboxsdk.maps.renderer.glsurfaceview.
// GLSurfaceViewMapRenderer), whose GL thread and native renderer can't run under Robolectric: it starts no GL thread,
// reports its surface as created on the main thread, runs queued events there, and draws nothing.
package com.mapbox.mapboxsdk.maps.renderer.glsurfaceview;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.mapboxsdk.maps.renderer.MapRenderer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLSurfaceViewMapRenderer extends MapRenderer implements GLSurfaceView.Renderer {

  private final Handler handler = new Handler(Looper.getMainLooper());

  public GLSurfaceViewMapRenderer(Context context, MapboxGLSurfaceView glSurfaceView, String localIdeographFontFamily) {
    super(context, localIdeographFontFamily);
    handler.post(() -> onSurfaceCreated(null, null));
  }

  @Override
  public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    super.onSurfaceCreated(gl, config);
  }

  @Override
  public void onSurfaceChanged(GL10 gl, int width, int height) {
    super.onSurfaceChanged(gl, width, height);
  }

  @Override
  public void onDrawFrame(GL10 gl) {
    super.onDrawFrame(gl);
  }

  @Override
  public void requestRender() {
  }

  @Override
  public void queueEvent(Runnable runnable) {
    handler.post(runnable);
  }
}
