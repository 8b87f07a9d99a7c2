/*
 * Wraps the weather_hours_layout layout, whose single exposed view is a RecyclerView, with inflate
 * and bind entry points. Overloads without a component fetch DataBindingUtil's default component
 * and forward to the deprecated overloads. Those pass R.layout.weather_hours_layout to
 * ViewDataBinding.inflateInternal or bind. The protected constructor sets the RecyclerView field
 * once.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velbelix.spectrumnews.R;

/**
 * Holds the views of R.layout.weather_hours_layout: the row of hours of one day.
 */
public abstract class WeatherHoursLayoutBinding extends ViewDataBinding {
    /**
     * Filled from mapping slot 0, so this view is also the layout's root.
     */
    @NonNull
    public final RecyclerView weatherHoursLayoutRecyclerView;

    protected WeatherHoursLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView weatherHoursLayoutRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.weatherHoursLayoutRecyclerView = weatherHoursLayoutRecyclerView;
    }

    /**
     * A null root with false gives a detached list; a root with true adds the list to that root.
     */
    @NonNull
    public static WeatherHoursLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WeatherHoursLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WeatherHoursLayoutBinding>inflateInternal(inflater, R.layout.weather_hours_layout, root, attachToRoot, component);
    }

    /**
     * With no parent, the list's layout_ attributes are not applied until it is added somewhere.
     */
    @NonNull
    public static WeatherHoursLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WeatherHoursLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WeatherHoursLayoutBinding>inflateInternal(inflater, R.layout.weather_hours_layout, null, false, component);
    }

    /**
     * The view should be the RecyclerView inflated from weather_hours_layout; the result is cast
     * to this type.
     */
    public static WeatherHoursLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WeatherHoursLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (WeatherHoursLayoutBinding)bind(component, view, R.layout.weather_hours_layout);
    }
}
