/*
 * Gathers what a PangeaConfig is made from. The caller gives a context and may give an HTTP
 * client, and the config's constructor pulls every other value through the package-private getters
 * below, which return fixed defaults or build objects on demand.
 */
package com.weather.pangea;

import android.content.Context;

import com.weather.pangea.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

import javax.annotation.CheckForNull;

import okhttp3.OkHttpClient;

/**
 * Builder for {@link PangeaConfig}. Each map gets its own event bus and, unless one is set, its
 * own HTTP client.
 */
public class PangeaConfigBuilder {

    private static final int DEFAULT_MAX_ACTIVE_DOWNLOADS = 4;
    private static final int DEFAULT_COVERAGE_CACHE_SIZE = 64;
    private static final int DEFAULT_TILE_CACHE_SIZE = 256;
    /**
     * The touch padding in density-independent pixels.
     */
    private static final float DEFAULT_TOUCH_PADDING_DP = 12f;

    private final Context context;
    @CheckForNull
    private OkHttpClient httpClient;

    public PangeaConfigBuilder(Context context) {
        // The context is kept as given, not narrowed to the application context, so the config can
        // still find its lifecycle and this builder can read the screen density.
        this.context = Preconditions.checkNotNull(context, "context cannot be null");
    }

    public PangeaConfigBuilder setHttpClient(OkHttpClient httpClient) {
        this.httpClient = Preconditions.checkNotNull(httpClient, "httpClient cannot be null");
        return this;
    }

    Context getContext() {
        return context;
    }

    EventBus getEventBus() {
        // Builds a new bus on every call, with no-subscriber logging and events turned off, so
        // each config built gets a bus of its own.
        return EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).build();
    }

    OkHttpClient getHttpClient() {
        // Made on first use and then reused, so every config from this builder shares one client
        // with a 15 s connect and 30 s read timeout.
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }

    int getMaxActiveDownloads() {
        return DEFAULT_MAX_ACTIVE_DOWNLOADS;
    }

    int getCoverageCacheSize() {
        return DEFAULT_COVERAGE_CACHE_SIZE;
    }

    int getTileCacheSize() {
        return DEFAULT_TILE_CACHE_SIZE;
    }

    float getTouchPadding() {
        // Converts dp to pixels. At density 3.0 the padding is 36 px.
        return DEFAULT_TOUCH_PADDING_DP * context.getResources().getDisplayMetrics().density;
    }

    public PangeaConfig build() {
        return new PangeaConfig(this);
    }
}
