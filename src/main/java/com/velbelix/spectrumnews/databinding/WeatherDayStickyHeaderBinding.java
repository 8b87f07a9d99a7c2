/*
 * Declares the binding for weather_day_sticky_header, whose single public view is headerText and
 * which holds no variables. The static inflate overloads create the header view and its binding,
 * and bind attaches a binding to a view already inflated from that layout. The overloads without a
 * component forward DataBindingUtil's default component to the deprecated ones.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

/**
 * Holds the views of R.layout.weather_day_sticky_header: the day name drawn above the rows of that day.
 */
public abstract class WeatherDayStickyHeaderBinding extends ViewDataBinding {
    /**
     * With no variable to bind, the day text can only be set by writing to this view directly.
     */
    @NonNull
    public final TextView headerText;

    protected WeatherDayStickyHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView headerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
    }

    @NonNull
    public static WeatherDayStickyHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WeatherDayStickyHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the header is added to root; with false it stays detached, and
        // root is used only for layout parameters.
        return ViewDataBinding.<WeatherDayStickyHeaderBinding>inflateInternal(inflater, R.layout.weather_day_sticky_header, root, attachToRoot, component);
    }

    @NonNull
    public static WeatherDayStickyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WeatherDayStickyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WeatherDayStickyHeaderBinding>inflateInternal(inflater, R.layout.weather_day_sticky_header, null, false, component);
    }

    public static WeatherDayStickyHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WeatherDayStickyHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a weather_day_sticky_header layout; the cast narrows the
        // general binding that comes back.
        return (WeatherDayStickyHeaderBinding)bind(component, view, R.layout.weather_day_sticky_header);
    }
}
