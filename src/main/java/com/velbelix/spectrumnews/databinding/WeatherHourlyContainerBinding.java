/*
 * Gives typed access to the weather_hourly_container layout, whose only handle is
 * hourlyRecyclerView. Its bindable variable is a LiveData wrapping an HourlyWeatherViewModel, not
 * the view model itself. inflate creates the views from that layout and bind wraps an existing
 * tree built from it, both through ViewDataBinding with the layout's resource id. The subclass
 * decides what setObj does with the value; getObj returns the stored LiveData, or null before one
 * is set.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.HourlyWeatherViewModel;

public abstract class WeatherHourlyContainerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView hourlyRecyclerView;

  @Bindable
  protected LiveData<HourlyWeatherViewModel> mObj;

  /**
   * _localFieldCount is the number of observable slots in the subclass. hourlyRecyclerView must be
   * the list view from this layout.
   */
  protected WeatherHourlyContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView hourlyRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hourlyRecyclerView = hourlyRecyclerView;
  }

  public abstract void setObj(@Nullable LiveData<HourlyWeatherViewModel> obj);

  @Nullable
  public LiveData<HourlyWeatherViewModel> getObj() {
    return mObj;
  }

  @NonNull
  public static WeatherHourlyContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent lets the root's layout params be resolved against it, and attachToRoot decides
    // whether the inflated root is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeatherHourlyContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WeatherHourlyContainerBinding>inflateInternal(inflater, R.layout.weather_hourly_container, root, attachToRoot, component);
  }

  @NonNull
  public static WeatherHourlyContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeatherHourlyContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the tree is inflated detached, and the caller adds getRoot() wherever it is
    // needed.
    return ViewDataBinding.<WeatherHourlyContainerBinding>inflateInternal(inflater, R.layout.weather_hourly_container, null, false, component);
  }

  public static WeatherHourlyContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WeatherHourlyContainerBinding bind(@NonNull View view, @Nullable Object component) {
    return (WeatherHourlyContainerBinding)bind(component, view, R.layout.weather_hourly_container);
  }
}
