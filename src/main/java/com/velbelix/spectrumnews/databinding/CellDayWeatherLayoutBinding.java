/*
 * Exposes the cell_day_weather_layout views, a WeatherHoursLayout and a header TextView, together
 * with the DayWeatherUiModel bound to them. Callers get an instance from the inflate or bind
 * overloads. The overloads without a component pass DataBindingUtil's default component to the
 * component-taking ones, which create the binding through inflateInternal or the base bind lookup.
 * The concrete subclass implements setViewModel and does the binding.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.utils.WeatherHoursLayout;
import com.velbelix.spectrumnews.viewmodel.weather.DayWeatherUiModel;

public abstract class CellDayWeatherLayoutBinding extends ViewDataBinding {
  /**
   * Only referenced here. The bound model drives the header text, not this view.
   */
  @NonNull
  public final WeatherHoursLayout dayWeatherLayout;

  @NonNull
  public final TextView textViewHeader;

  /**
   * Null until setViewModel runs. getViewModel returns it as stored.
   */
  @Bindable
  protected DayWeatherUiModel mViewModel;

  protected CellDayWeatherLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WeatherHoursLayout dayWeatherLayout, TextView textViewHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayWeatherLayout = dayWeatherLayout;
    this.textViewHeader = textViewHeader;
  }

  /**
   * The implementation stores the model and schedules a rebind instead of updating the header at
   * once.
   */
  public abstract void setViewModel(@Nullable DayWeatherUiModel viewModel);

  @Nullable
  public DayWeatherUiModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CellDayWeatherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellDayWeatherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. A non-null root also supplies the
    // layout params either way.
    return ViewDataBinding.<CellDayWeatherLayoutBinding>inflateInternal(inflater, R.layout.cell_day_weather_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CellDayWeatherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellDayWeatherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the view comes back detached and gets no layout params from a parent.
    return ViewDataBinding.<CellDayWeatherLayoutBinding>inflateInternal(inflater, R.layout.cell_day_weather_layout, null, false, component);
  }

  public static CellDayWeatherLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellDayWeatherLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view already inflated from cell_day_weather_layout.
    return (CellDayWeatherLayoutBinding)bind(component, view, R.layout.cell_day_weather_layout);
  }
}
