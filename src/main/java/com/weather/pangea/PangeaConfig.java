package com.weather.pangea;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.weather.pangea.map.DefaultCoordProvider;
import com.weather.pangea.map.PangeaCoordProvider;

import org.greenrobot.eventbus.EventBus;

import okhttp3.OkHttpClient;

/**
 * The settings a Pangea map shares with its layers and data providers: the application context,
 * the event bus, the HTTP client, download and cache sizes and the touch padding.
 */
public class PangeaConfig {

    private final Context applicationContext;
    private final EventBus eventBus;
    private final OkHttpClient httpClient;
    private final int maxActiveDownloads;
    private final int coverageCacheSize;
    private final int tileCacheSize;
    private final float touchPadding;
    /**
     * The lifecycle of the context the config was built from, or null when that context has none
     * (for example the application context).
     */
    private final Lifecycle lifecycle;
    private final PangeaCoordProvider coordProvider = new DefaultCoordProvider();

    PangeaConfig(PangeaConfigBuilder builder) {
        this.applicationContext = builder.getContext().getApplicationContext();
        this.lifecycle = builder.getContext() instanceof LifecycleOwner
                ? ((LifecycleOwner) builder.getContext()).getLifecycle() : null;
        this.eventBus = builder.getEventBus();
        this.httpClient = builder.getHttpClient();
        this.maxActiveDownloads = builder.getMaxActiveDownloads();
        this.coverageCacheSize = builder.getCoverageCacheSize();
        this.tileCacheSize = builder.getTileCacheSize();
        this.touchPadding = builder.getTouchPadding();
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * @return the conversions between map points and coordinates
     */
    public PangeaCoordProvider getCoordProvider() {
        return coordProvider;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public int getMaxActiveDownloads() {
        return maxActiveDownloads;
    }

    public int getCoverageCacheSize() {
        return coverageCacheSize;
    }

    public int getTileCacheSize() {
        return tileCacheSize;
    }

    public float getTouchPadding() {
        return touchPadding;
    }

    /**
     * Widens a touched point by the touch padding on every side.
     *
     * @param location the touched point in screen pixels
     * @return the square around the point that counts as touched
     */
    public RectF getTouchBounds(PointF location) {
        return new RectF(location.x - touchPadding, location.y - touchPadding,
                location.x + touchPadding, location.y + touchPadding);
    }

    /**
     * Adds the observer to the lifecycle of the context the config was built from; without one,
     * the observer only gets the calls its owner makes itself.
     */
    public void attachLifecycleObserver(LifecycleObserver observer) {
        if (lifecycle != null) {
            lifecycle.addObserver(observer);
        }
    }
}
