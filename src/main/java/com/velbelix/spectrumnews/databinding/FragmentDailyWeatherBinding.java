/*
 * Declares the daily weather binding type with its three views and the ways to obtain it. The
 * inflate overloads create a new tree from R.layout.fragment_daily_weather and the bind overloads
 * wrap an existing one. Every path hands the layout id to the ViewDataBinding library, which
 * builds the concrete binding and passes the views to the constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.velbelix.spectrumnews.R;

/**
 * Holds the views of R.layout.fragment_daily_weather, the daily weather screen: the days of the forecast, the picked day's
 * name and its conditions.
 */
public abstract class FragmentDailyWeatherBinding extends ViewDataBinding {
    /**
     * Each view field is final and set once by the constructor below; it is non-null only as far
     * as the subclass passes non-null views.
     */
    @NonNull
    public final RecyclerView dailyForecastRecyclerView;

    @NonNull
    public final TextView dayTitleTextView;

    @NonNull
    public final RecyclerView dailyWeatherRecyclerView;

    /**
     * Takes the views in the order the fields are declared. A subclass passing them in another
     * order would silently swap the two lists, because both are RecyclerView.
     */
    protected FragmentDailyWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView dailyForecastRecyclerView,
        TextView dayTitleTextView,
        RecyclerView dailyWeatherRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dailyForecastRecyclerView = dailyForecastRecyclerView;
        this.dayTitleTextView = dayTitleTextView;
        this.dailyWeatherRecyclerView = dailyWeatherRecyclerView;
    }

    /**
     * With attachToRoot true the tree is added to root; with false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static FragmentDailyWeatherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDailyWeatherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDailyWeatherBinding>inflateInternal(inflater, R.layout.fragment_daily_weather, root, attachToRoot, component);
    }

    /**
     * Same as passing a null parent and false.
     */
    @NonNull
    public static FragmentDailyWeatherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDailyWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentDailyWeatherBinding>inflateInternal(inflater, R.layout.fragment_daily_weather, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static FragmentDailyWeatherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDailyWeatherBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDailyWeatherBinding)bind(component, view, R.layout.fragment_daily_weather);
    }
}
