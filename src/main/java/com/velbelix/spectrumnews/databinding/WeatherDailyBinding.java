/*
 * Declares the typed face of a forecast-day row. It exposes public views for the day name, high
 * and low temperatures, chance of precipitation and weather icon, plus the DailyForecastItem held
 * in mObj. The implementation supplies setObj and the update that writes these views; getObj
 * returns the last value set. The inflate and bind helpers create or attach a binding for
 * R.layout.weather_daily, passing DataBindingUtil's default component when none is given.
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
import com.velbelix.spectrumnews.viewmodel.weather.DailyForecastItem;

/**
 * Holds the views of R.layout.weather_daily and the day of the forecast it shows, named obj.
 */
public abstract class WeatherDailyBinding extends ViewDataBinding {
    @NonNull
    public final TextView chanceOfPrecipTextView;

    @NonNull
    public final TextView dayOfWeekTextView;

    @NonNull
    public final TextView highTemperatureTextView;

    @NonNull
    public final TextView lowTemperatureTextView;

    @NonNull
    public final ImageView weatherIconImageView;

    @Bindable
    protected DailyForecastItem mObj;

    /**
     * The four TextViews arrive in the order chance of precipitation, day, high, low, followed by
     * the ImageView. Swapping two TextViews would compile and run, but each value would then be
     * written into the wrong view.
     */
    protected WeatherDailyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView chanceOfPrecipTextView,
        TextView dayOfWeekTextView,
        TextView highTemperatureTextView,
        TextView lowTemperatureTextView,
        ImageView weatherIconImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chanceOfPrecipTextView = chanceOfPrecipTextView;
        this.dayOfWeekTextView = dayOfWeekTextView;
        this.highTemperatureTextView = highTemperatureTextView;
        this.lowTemperatureTextView = lowTemperatureTextView;
        this.weatherIconImageView = weatherIconImageView;
    }

    /**
     * Takes effect on the next binding pass, not inside this call.
     */
    public abstract void setObj(@Nullable DailyForecastItem obj);

    @Nullable
    public DailyForecastItem getObj() {
        return mObj;
    }

    @NonNull
    public static WeatherDailyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WeatherDailyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the new row is added to root or whether root only lends
        // layout parameters.
        return ViewDataBinding.<WeatherDailyBinding>inflateInternal(inflater, R.layout.weather_daily, root, attachToRoot, component);
    }

    @NonNull
    public static WeatherDailyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WeatherDailyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WeatherDailyBinding>inflateInternal(inflater, R.layout.weather_daily, null, false, component);
    }

    public static WeatherDailyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WeatherDailyBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a weather_daily layout; the cast narrows the general
        // binding that comes back.
        return (WeatherDailyBinding)bind(component, view, R.layout.weather_daily);
    }
}
