/*
 * Exposes the header layout's four views as public final fields and offers inflate and bind entry
 * points for weather_header. WeatherHeaderBindingImpl resolves the views and hands them to the
 * protected constructor, so the fields are set once and never change. Overloads without a
 * component supply DataBindingUtil's default component and forward to the deprecated ones. Those
 * call ViewDataBinding.inflateInternal or bind with R.layout.weather_header.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

/**
 * Holds the views of R.layout.weather_header, the header of the weather screen: the place, the current temperature and
 * conditions, and the location search button.
 */
public abstract class WeatherHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final Button searchButton;

    @NonNull
    public final TextView temperatureText;

    /**
     * The views arrive in alphabetical parameter order, not in the order of their mapping slots;
     * WeatherHeaderBindingImpl does the reordering.
     */
    protected WeatherHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView descriptionText, TextView locationText, Button searchButton, TextView temperatureText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.locationText = locationText;
        this.searchButton = searchButton;
        this.temperatureText = temperatureText;
    }

    /**
     * A null root with false gives a detached header; a root with true adds the header to that
     * root.
     */
    @NonNull
    public static WeatherHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WeatherHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WeatherHeaderBinding>inflateInternal(inflater, R.layout.weather_header, root, attachToRoot, component);
    }

    /**
     * With no parent, the root's layout_ attributes are not applied until the header is added
     * somewhere.
     */
    @NonNull
    public static WeatherHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WeatherHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WeatherHeaderBinding>inflateInternal(inflater, R.layout.weather_header, null, false, component);
    }

    /**
     * The view should be the root inflated from weather_header; the returned binding is cast to
     * this type.
     */
    public static WeatherHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WeatherHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (WeatherHeaderBinding)bind(component, view, R.layout.weather_header);
    }
}
