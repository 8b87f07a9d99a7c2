/*
 * Gives typed, final references to the weather alerts views and static ways to create the binding.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_weather_alerts, while bind wraps a view that is already inflated. A subclass
 * fills the fields through the protected constructor.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.velbelix.spectrumnews.R;

/**
 * Holds the views of R.layout.fragment_weather_alerts: its toolbar, the list of active weather alerts, the view shown when there are none, and the progress bar.
 */
public abstract class FragmentWeatherAlertsBinding extends ViewDataBinding {
    @NonNull
    public final View alertListEmptyLayout;

    @NonNull
    public final RecyclerView alertListRecyclerView;

    @NonNull
    public final CircularProgressIndicator progressBar;

    /**
     * The toolbar is an included layout, so it is exposed as its own ToolbarBinding, and its views
     * are reached through that binding's fields.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * _localFieldCount tells the base class how many observable values the subclass watches; the
     * subclass shown here passes 0.
     */
    protected FragmentWeatherAlertsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View alertListEmptyLayout,
        RecyclerView alertListRecyclerView,
        CircularProgressIndicator progressBar,
        ToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertListEmptyLayout = alertListEmptyLayout;
        this.alertListRecyclerView = alertListRecyclerView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentWeatherAlertsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent. With attachToRoot true the new view is
        // added to root; otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWeatherAlertsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWeatherAlertsBinding>inflateInternal(inflater, R.layout.fragment_weather_alerts, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWeatherAlertsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWeatherAlertsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and nothing is attached, so the root view is inflated without a
        // parent's layout parameters.
        return ViewDataBinding.<FragmentWeatherAlertsBinding>inflateInternal(inflater, R.layout.fragment_weather_alerts, null, false, component);
    }

    public static FragmentWeatherAlertsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWeatherAlertsBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing the layout id lets the base class build the fragment_weather_alerts binding
        // around the given view; the result is cast to this type.
        return (FragmentWeatherAlertsBinding)bind(component, view, R.layout.fragment_weather_alerts);
    }
}
