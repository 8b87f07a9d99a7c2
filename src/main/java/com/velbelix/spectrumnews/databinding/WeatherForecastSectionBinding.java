/*
 * Gives typed ways to inflate the weather_forecast_section layout or attach to an inflated one,
 * with no view fields or variables of its own. The overloads without a component pass
 * DataBindingUtil's default component to their deprecated twins. Those twins hand
 * R.layout.weather_forecast_section to ViewDataBinding.inflateInternal or to ViewDataBinding.bind.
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
 * Holds the root of R.layout.weather_forecast_section, the forecast section of the weather screen. Nothing in the app reads a view or sets a variable of it.
 */
public abstract class WeatherForecastSectionBinding extends ViewDataBinding {
    /**
     * WeatherForecastSectionBindingImpl calls this with zero observed fields.
     */
    protected WeatherForecastSectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * With a null root and attachToRoot false the view comes back detached; with a root and true
     * it is added to that root.
     */
    @NonNull
    public static WeatherForecastSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WeatherForecastSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WeatherForecastSectionBinding>inflateInternal(inflater, R.layout.weather_forecast_section, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
     * until a parent adds the view.
     */
    @NonNull
    public static WeatherForecastSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WeatherForecastSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WeatherForecastSectionBinding>inflateInternal(inflater, R.layout.weather_forecast_section, null, false, component);
    }

    /**
     * The view should be the root inflated from weather_forecast_section; the result is cast to
     * this type.
     */
    public static WeatherForecastSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WeatherForecastSectionBinding bind(@NonNull View view, @Nullable Object component) {
        return (WeatherForecastSectionBinding)bind(component, view, R.layout.weather_forecast_section);
    }
}
