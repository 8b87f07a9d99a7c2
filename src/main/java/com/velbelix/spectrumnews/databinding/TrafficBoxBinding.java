/*
 * Gives typed access to the traffic box layout's title and subtitle text views and its map and
 * chevron icons, and holds a WeatherViewModel as the bindable variable obj. The inflate and bind
 * factories defer to ViewDataBinding with R.layout.traffic_box and return the concrete subclass,
 * which implements setObj. getObj returns whatever the subclass stored, or null before any set.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.weather.WeatherViewModel;

public abstract class TrafficBoxBinding extends ViewDataBinding {
    @NonNull
    public final ImageView chevron;

    @NonNull
    public final ImageView mapIcon;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @Bindable
    protected WeatherViewModel mObj;

    protected TrafficBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView chevron, ImageView mapIcon, TextView subtitle, TextView title) {
        // The subclass passes 0 as the local field count, so no observable field is watched.
        super(_bindingComponent, _root, _localFieldCount);
        this.chevron = chevron;
        this.mapIcon = mapIcon;
        this.subtitle = subtitle;
        this.title = title;
    }

    public abstract void setObj(@Nullable WeatherViewModel obj);

    @Nullable
    public WeatherViewModel getObj() {
        return mObj;
    }

    @NonNull
    public static TrafficBoxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TrafficBoxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and root is given, the inflated views are added to root, as
        // LayoutInflater does.
        return ViewDataBinding.<TrafficBoxBinding>inflateInternal(inflater, R.layout.traffic_box, root, attachToRoot, component);
    }

    @NonNull
    public static TrafficBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TrafficBoxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the root's layout params are not resolved against a
        // container.
        return ViewDataBinding.<TrafficBoxBinding>inflateInternal(inflater, R.layout.traffic_box, null, false, component);
    }

    public static TrafficBoxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrafficBoxBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a traffic_box layout for this cast to produce a usable
        // binding.
        return (TrafficBoxBinding)bind(component, view, R.layout.traffic_box);
    }
}
