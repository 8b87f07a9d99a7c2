/*
 * Declares typed handles for the views of the weather_daily_header layout, which shows one day's
 * forecast row, plus one bindable variable: a DailyForecastItemViewModel held in mObj. Callers get
 * an instance through inflate, which creates the views from that layout, or through bind, which
 * wraps a view tree already built from it. Both paths go through ViewDataBinding with this
 * layout's resource id. The subclass implements setObj and turns the view model's values into text
 * and icons on these views. getObj only reads back the value stored last.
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
import com.velbelix.spectrumnews.viewmodel.DailyForecastItemViewModel;

public abstract class WeatherDailyHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView dailyHeader;

  @NonNull
  public final ImageView dayIcon;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView highTemp;

  @NonNull
  public final TextView highTempTitle;

  @NonNull
  public final TextView lowTemp;

  @NonNull
  public final TextView precipText;

  @NonNull
  public final ImageView sunriseIcon;

  @NonNull
  public final ImageView sunsetIcon;

  @Bindable
  protected DailyForecastItemViewModel mObj;

  /**
   * Stores the view references the subclass looked up, in the declared order. _localFieldCount is
   * the number of observable slots that subclass tracks.
   */
  protected WeatherDailyHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dailyHeader, ImageView dayIcon, TextView dayText, View divider, TextView highTemp,
      TextView highTempTitle, TextView lowTemp, TextView precipText, ImageView sunriseIcon,
      ImageView sunsetIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dailyHeader = dailyHeader;
    this.dayIcon = dayIcon;
    this.dayText = dayText;
    this.divider = divider;
    this.highTemp = highTemp;
    this.highTempTitle = highTempTitle;
    this.lowTemp = lowTemp;
    this.precipText = precipText;
    this.sunriseIcon = sunriseIcon;
    this.sunsetIcon = sunsetIcon;
  }

  public abstract void setObj(@Nullable DailyForecastItemViewModel obj);

  @Nullable
  public DailyForecastItemViewModel getObj() {
    return mObj;
  }

  @NonNull
  public static WeatherDailyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so the four-argument overload is needed only to
    // supply a different one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeatherDailyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WeatherDailyHeaderBinding>inflateInternal(inflater, R.layout.weather_daily_header, root, attachToRoot, component);
  }

  @NonNull
  public static WeatherDailyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeatherDailyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the views are inflated detached, so the caller must
    // add getRoot() to a hierarchy itself.
    return ViewDataBinding.<WeatherDailyHeaderBinding>inflateInternal(inflater, R.layout.weather_daily_header, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from weather_daily_header instead of inflating a
   * new one.
   */
  public static WeatherDailyHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WeatherDailyHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (WeatherDailyHeaderBinding)bind(component, view, R.layout.weather_daily_header);
  }
}
