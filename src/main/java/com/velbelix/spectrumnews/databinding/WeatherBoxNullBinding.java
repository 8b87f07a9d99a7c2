/*
 * Provides typed factories for the weather_box_null layout. The inflate overloads create the view
 * tree and its binding, and bind wraps a view already inflated from that layout. The overloads
 * without a component pass DataBindingUtil's default component on to the deprecated ones, which
 * take it explicitly.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

/**
 * Holds the root of R.layout.weather_box_null, the weather box shown while there is no weather. Nothing in the app reads a view or sets a variable of it.
 */
public abstract class WeatherBoxNullBinding extends ViewDataBinding {
    /**
     * The layout exposes no child views, so subclasses pass only the component, root and local
     * field count.
     */
    protected WeatherBoxNullBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static WeatherBoxNullBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WeatherBoxNullBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new view is added to root; with false, root only supplies
        // layout parameters.
        return ViewDataBinding.<WeatherBoxNullBinding>inflateInternal(inflater, R.layout.weather_box_null, root, attachToRoot, component);
    }

    @NonNull
    public static WeatherBoxNullBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WeatherBoxNullBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WeatherBoxNullBinding>inflateInternal(inflater, R.layout.weather_box_null, null, false, component);
    }

    public static WeatherBoxNullBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WeatherBoxNullBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a weather_box_null layout; the cast narrows the general
        // binding that comes back.
        return (WeatherBoxNullBinding)bind(component, view, R.layout.weather_box_null);
    }
}
