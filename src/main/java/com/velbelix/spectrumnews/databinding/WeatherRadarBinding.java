/*
 * Gives typed access to the weather_radar layout, whose only handle is the FrameLayout
 * radarSample, and holds a WeatherAdapterHandler as the bindable variable in mObj. inflate builds
 * the views from that layout, and bind wraps a tree already built from it, both through
 * ViewDataBinding with the layout's resource id. The subclass implements setObj; getObj returns
 * the handler stored last, or null before any is stored.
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

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.adapters.WeatherAdapterHandler;

public abstract class WeatherRadarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout radarSample;

  @Bindable
  protected WeatherAdapterHandler mObj;

  /**
   * Keeps the FrameLayout that the subclass found. _localFieldCount gives that subclass's number
   * of observable slots.
   */
  protected WeatherRadarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout radarSample) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radarSample = radarSample;
  }

  public abstract void setObj(@Nullable WeatherAdapterHandler obj);

  @Nullable
  public WeatherAdapterHandler getObj() {
    return mObj;
  }

  @NonNull
  public static WeatherRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeatherRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WeatherRadarBinding>inflateInternal(inflater, R.layout.weather_radar, root, attachToRoot, component);
  }

  @NonNull
  public static WeatherRadarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeatherRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the views detached from any parent, so the caller must add getRoot() to a
    // hierarchy.
    return ViewDataBinding.<WeatherRadarBinding>inflateInternal(inflater, R.layout.weather_radar, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from weather_radar instead of inflating it again.
   */
  public static WeatherRadarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WeatherRadarBinding bind(@NonNull View view, @Nullable Object component) {
    return (WeatherRadarBinding)bind(component, view, R.layout.weather_radar);
  }
}
