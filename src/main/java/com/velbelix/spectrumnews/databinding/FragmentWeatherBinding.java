/*
 * Gives typed access to the weather screen's views and its WeatherViewModel, plus static factories
 * for R.layout.fragment_weather. The location disclosure and the push alerts prompt are exposed as
 * their own bindings. The model is written only through the abstract setViewModel, which the
 * subclass implements to flag a rebind, and is read back with getViewModel.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.WeatherViewModel;

/**
 * Holds the views of R.layout.fragment_weather, the weather screen: its list, the location disclosure and the weather alerts prompt, and its WeatherViewModel.
 */
public abstract class FragmentWeatherBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fragmentWeather;

    @NonNull
    public final FragmentLocationProminentDisclosureBinding locationDisclosure;

    @NonNull
    public final RecyclerView mainRecyclerView;

    @NonNull
    public final WeatherPushAlertsNotificationBinding weatherPushAlerts;

    @Bindable
    protected WeatherViewModel mViewModel;

    /**
     * The four views arrive from the subclass already cast, and the two included ones already
     * bound.
     */
    protected FragmentWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout fragmentWeather,
        FragmentLocationProminentDisclosureBinding locationDisclosure,
        RecyclerView mainRecyclerView,
        WeatherPushAlertsNotificationBinding weatherPushAlerts) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentWeather = fragmentWeather;
        this.locationDisclosure = locationDisclosure;
        this.mainRecyclerView = mainRecyclerView;
        this.weatherPushAlerts = weatherPushAlerts;
    }

    /**
     * The implementation shown stores the model, sets its dirty bit and requests a rebind.
     */
    public abstract void setViewModel(@Nullable WeatherViewModel viewModel);

    @Nullable
    public WeatherViewModel getViewModel() {
        // Null until setViewModel is called, or after it is called with null.
        return mViewModel;
    }

    @NonNull
    public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; attachToRoot decides whether the new view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWeatherBinding>inflateInternal(inflater, R.layout.fragment_weather, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and no attaching, so no parent layout parameters are applied.
        return ViewDataBinding.<FragmentWeatherBinding>inflateInternal(inflater, R.layout.fragment_weather, null, false, component);
    }

    public static FragmentWeatherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWeatherBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the fragment_weather binding around an inflated view and casts the result to this
        // type.
        return (FragmentWeatherBinding)bind(component, view, R.layout.fragment_weather);
    }
}
