/*
 * Gives typed ways to inflate the weather_location_access_section layout or attach to an inflated
 * one, with no view fields or variables of its own. Overloads without a component pass
 * DataBindingUtil's default component to their deprecated twins. Those twins give
 * R.layout.weather_location_access_section to ViewDataBinding.inflateInternal or bind.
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
 * Holds the root of R.layout.weather_location_access_section, the location access section of the weather screen. Nothing in the app reads a view or sets a variable of it.
 */
public abstract class WeatherLocationAccessSectionBinding extends ViewDataBinding {
    /**
     * WeatherLocationAccessSectionBindingImpl calls this with zero observed fields.
     */
    protected WeatherLocationAccessSectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * A null root with false gives a detached view; a root with true adds it to that root.
     */
    @NonNull
    public static WeatherLocationAccessSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WeatherLocationAccessSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WeatherLocationAccessSectionBinding>inflateInternal(inflater, R.layout.weather_location_access_section, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes wait until a parent adds the view.
     */
    @NonNull
    public static WeatherLocationAccessSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WeatherLocationAccessSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WeatherLocationAccessSectionBinding>inflateInternal(inflater, R.layout.weather_location_access_section, null, false, component);
    }

    /**
     * The view should be the root inflated from weather_location_access_section; the result is
     * cast to this type.
     */
    public static WeatherLocationAccessSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WeatherLocationAccessSectionBinding bind(@NonNull View view, @Nullable Object component) {
        return (WeatherLocationAccessSectionBinding)bind(component, view, R.layout.weather_location_access_section);
    }
}
