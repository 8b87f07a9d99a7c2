/*
 * Exposes the hourly row's four views plus two bindable model slots, one per hour and one per day.
 * Reads go straight to the protected fields. Writes go through abstract setters that
 * WeatherHourlyBindingImpl implements to mark the matching dirty bit and schedule a rebind. The
 * static inflate and bind overloads reach ViewDataBinding.inflateInternal or bind with
 * R.layout.weather_hourly, filling in DataBindingUtil's default component where none is passed.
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
import com.velbelix.spectrumnews.viewmodel.DayWeatherViewModel;
import com.velbelix.spectrumnews.viewmodel.HourlyWeatherViewModel;

/**
 * Holds the views of R.layout.weather_hourly, the hour it shows (hourViewModel) and the day it belongs to (dayViewModel).
 */
public abstract class WeatherHourlyBinding extends ViewDataBinding {
    @NonNull
    public final TextView hourText;

    @NonNull
    public final TextView precipChanceText;

    @NonNull
    public final TextView temperatureText;

    @NonNull
    public final ImageView weatherIconImageView;

    /**
     * Writing this field directly sets no dirty bit, so the views would not update; go through
     * setHourViewModel.
     */
    @Bindable
    protected HourlyWeatherViewModel mHourViewModel;

    /**
     * Same rule as the hour field; a new day also rebuilds the hour text's spoken description.
     */
    @Bindable
    protected DayWeatherViewModel mDayViewModel;

    /**
     * Views come in alphabetical order; the subclass takes them from mapping slots 1 to 4.
     */
    protected WeatherHourlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView hourText,
        TextView precipChanceText,
        TextView temperatureText,
        ImageView weatherIconImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hourText = hourText;
        this.precipChanceText = precipChanceText;
        this.temperatureText = temperatureText;
        this.weatherIconImageView = weatherIconImageView;
    }

    /**
     * Null is accepted; the implementation then clears the hour and temperature text.
     */
    public abstract void setHourViewModel(@Nullable HourlyWeatherViewModel hourViewModel);

    @Nullable
    public HourlyWeatherViewModel getHourViewModel() {
        // Returns what the last setHourViewModel call stored, or null before any call.
        return mHourViewModel;
    }

    /**
     * Only the hour text's content description depends on the day, so setting this alone changes
     * nothing else on screen.
     */
    public abstract void setDayViewModel(@Nullable DayWeatherViewModel dayViewModel);

    @Nullable
    public DayWeatherViewModel getDayViewModel() {
        return mDayViewModel;
    }

    /**
     * A null root with false gives a detached row; a root with true adds the row to that root.
     */
    @NonNull
    public static WeatherHourlyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WeatherHourlyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WeatherHourlyBinding>inflateInternal(inflater, R.layout.weather_hourly, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the row's layout_ attributes wait until a parent adds it.
     */
    @NonNull
    public static WeatherHourlyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WeatherHourlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WeatherHourlyBinding>inflateInternal(inflater, R.layout.weather_hourly, null, false, component);
    }

    /**
     * The view should be the root inflated from weather_hourly; the result is cast to this type.
     */
    public static WeatherHourlyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WeatherHourlyBinding bind(@NonNull View view, @Nullable Object component) {
        return (WeatherHourlyBinding)bind(component, view, R.layout.weather_hourly);
    }
}
