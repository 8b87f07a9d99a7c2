// Stand-in for the native part of Mapbox GL Android 9 (com.mapbox.mapboxsdk.storage.FileSource), whose native file
// source library can't load under Robolectric: it keeps the token, base URL, transform and cache paths in Java.
package com.mapbox.mapboxsdk.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the map SDK keeps its settings for fetching resources: the access token, the API base URL, a URL transform and
 * the cache paths. Activated while a map or the connectivity receiver needs it.
 */
public class FileSource {

    private static FileSource instance;
    private static String resourcesCachePath;
    private static String internalCachePath;

    private int activations;
    private String accessToken;
    private String apiBaseUrl;
    private ResourceTransformCallback resourceTransform;

    /**
     * Told when the resources cache path has been changed or could not be.
     */
    public interface ResourcesCachePathChangeCallback {
        void onSuccess(String path);

        void onError(String message);
    }

    /**
     * Changes the URL of each resource of a kind before it is fetched.
     */
    public interface ResourceTransformCallback {
        String onURL(int kind, String url);
    }

    private FileSource() {
    }

    public static synchronized FileSource getInstance(Context context) {
        if (instance == null) {
            initializeFileDirsPaths(context);
            instance = new FileSource();
        }
        return instance;
    }

    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public static synchronized void initializeFileDirsPaths(Context context) {
        if (resourcesCachePath == null) {
            resourcesCachePath = context.getFilesDir().getAbsolutePath();
        }
        if (internalCachePath == null) {
            internalCachePath = context.getCacheDir().getAbsolutePath();
        }
    }

    public static synchronized String getResourcesCachePath(Context context) {
        initializeFileDirsPaths(context);
        return resourcesCachePath;
    }

    public static synchronized String getInternalCachePath(Context context) {
        initializeFileDirsPaths(context);
        return internalCachePath;
    }

    public static void setResourcesCachePath(Context context, String path, ResourcesCachePathChangeCallback callback) {
        initializeFileDirsPaths(context);
        setResourcesCachePath(path, callback);
    }

    /**
     * The path must be a writable directory; the callback is told at once.
     */
    public static void setResourcesCachePath(String path, ResourcesCachePathChangeCallback callback) {
        File directory = new File(path);
        if (!directory.isDirectory() || !directory.canWrite()) {
            callback.onError("Path is not writable: " + path);
            return;
        }
        synchronized (FileSource.class) {
            resourcesCachePath = path;
        }
        callback.onSuccess(path);
    }

    public synchronized boolean isActivated() {
        return activations > 0;
    }

    public synchronized void activate() {
        activations++;
    }

    public synchronized void deactivate() {
        if (activations > 0) {
            activations--;
        }
    }

    public synchronized void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public synchronized String getAccessToken() {
        return accessToken;
    }

    public synchronized void setApiBaseUrl(String apiBaseUrl) {
        this.apiBaseUrl = apiBaseUrl;
    }

    public synchronized void setResourceTransform(ResourceTransformCallback callback) {
        this.resourceTransform = callback;
    }
}
