/*
 * Declares the typed binding for the cell_weather_condition layout, with an icon and a title view
 * and one bindable WeatherConditionViewModel slot. Static factories either inflate the layout
 * through ViewDataBinding.inflateInternal or wrap an existing view through ViewDataBinding.bind,
 * always with the cell_weather_condition layout id. When the caller passes no component,
 * DataBindingUtil's default component is used. A subclass supplies the views through the protected
 * constructor and implements setObj, and getObj reads back the field it writes.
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
import com.velbelix.spectrumnews.viewmodel.WeatherConditionViewModel;

public abstract class CellWeatherConditionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView conditionIcon;

  @NonNull
  public final TextView conditionTitle;

  /**
   * The subclass's setObj writes this, and it stays null until a view model is set.
   */
  @Bindable
  protected WeatherConditionViewModel mObj;

  /**
   * The two views arrive already cast from the subclass's bindings array, in the order
   * conditionIcon, conditionTitle.
   */
  protected CellWeatherConditionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView conditionIcon, TextView conditionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conditionIcon = conditionIcon;
    this.conditionTitle = conditionTitle;
  }

  public abstract void setObj(@Nullable WeatherConditionViewModel obj);

  @Nullable
  public WeatherConditionViewModel getObj() {
    return mObj;
  }

  @NonNull
  public static CellWeatherConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the given component instead of the default one; root and attachToRoot behave as in
   * LayoutInflater, so a null root leaves the view unattached.
   */
  @NonNull
  @Deprecated
  public static CellWeatherConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellWeatherConditionBinding>inflateInternal(inflater, R.layout.cell_weather_condition, root, attachToRoot, component);
  }

  @NonNull
  public static CellWeatherConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellWeatherConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellWeatherConditionBinding>inflateInternal(inflater, R.layout.cell_weather_condition, null, false, component);
  }

  /**
   * Wraps a view already inflated from cell_weather_condition instead of inflating a new one.
   */
  public static CellWeatherConditionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellWeatherConditionBinding bind(@NonNull View view, @Nullable Object component) {
    return (CellWeatherConditionBinding)bind(component, view, R.layout.cell_weather_condition);
  }
}
