/*
 * Declares the data binding for the weather_recent_location layout, exposing the city and state
 * text views and a ConstraintLayout. It carries two bindable variables, a
 * WeatherRecentLocationViewModel as obj and a RecentWeatherLocationHandler, whose setters are
 * abstract and whose getters return the protected fields. The static inflate and bind factories
 * resolve R.layout.weather_recent_location through the data binding library.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.location.RecentWeatherLocationHandler;
import com.velbelix.spectrumnews.viewmodel.WeatherRecentLocationViewModel;

public abstract class WeatherRecentLocationBinding extends ViewDataBinding {
    @NonNull
    public final TextView locationCity;

    @NonNull
    public final TextView locationState;

    @NonNull
    public final ConstraintLayout recentSearchLocation;

    @Bindable
    protected RecentWeatherLocationHandler mRecentWeatherLocationHandler;

    /**
     * Holds the bound location model; null until setObj runs, so getObj may return null.
     */
    @Bindable
    protected WeatherRecentLocationViewModel mObj;

    protected WeatherRecentLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           TextView locationCity, TextView locationState,
                                           ConstraintLayout recentSearchLocation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.locationCity = locationCity;
        this.locationState = locationState;
        this.recentSearchLocation = recentSearchLocation;
    }

    /**
     * Implementations must write mRecentWeatherLocationHandler, since the getter only reads that
     * field.
     */
    public abstract void setRecentWeatherLocationHandler(@Nullable RecentWeatherLocationHandler RecentWeatherLocationHandler);

    @Nullable
    public RecentWeatherLocationHandler getRecentWeatherLocationHandler() {
        return mRecentWeatherLocationHandler;
    }

    public abstract void setObj(@Nullable WeatherRecentLocationViewModel Obj);

    @Nullable
    public WeatherRecentLocationViewModel getObj() {
        return mObj;
    }

    @NonNull
    public static WeatherRecentLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so callers avoid the deprecated overload that takes one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WeatherRecentLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WeatherRecentLocationBinding>inflateInternal(inflater, R.layout.weather_recent_location, root, attachToRoot, component);
    }
    @NonNull
    public static WeatherRecentLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the caller must add the root to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WeatherRecentLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WeatherRecentLocationBinding>inflateInternal(inflater, R.layout.weather_recent_location, null, false, component);
    }
    @NonNull
    public static WeatherRecentLocationBinding bind(@NonNull View view) {
        // Binds a view already inflated from weather_recent_location; the cast in the overload
        // assumes that layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WeatherRecentLocationBinding bind(@NonNull View view, @Nullable Object component) {
        return (WeatherRecentLocationBinding)bind(component, view, R.layout.weather_recent_location);
    }
}
