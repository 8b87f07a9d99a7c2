/*
 * Declares the typed binding for a weather_alert_list_item row. It holds two TextViews, alertTitle
 * and alertDesc, an ImageView weatherAlertButton, and one bindable Alert. The concrete subclass
 * resolves the three views, passes them to the protected constructor and implements setObj; getObj
 * only returns the stored field. The static inflate overloads build the row through
 * ViewDataBinding.inflateInternal, the bind overloads wrap a view already inflated from this
 * layout, and overloads without a component use DataBindingUtil's default.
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
import com.velbelix.spectrumnews.data.Alert;

public abstract class WeatherAlertListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView alertDesc;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final ImageView weatherAlertButton;

  /**
   * Stays null until setObj stores an Alert, and the getter returns it exactly as stored.
   */
  @Bindable
  protected Alert mObj;

  /**
   * alertDesc comes before alertTitle because parameters follow alphabetical field order. Both are
   * TextViews, so swapping them would compile and put each text in the other view.
   */
  protected WeatherAlertListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alertDesc, TextView alertTitle, ImageView weatherAlertButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertDesc = alertDesc;
    this.alertTitle = alertTitle;
    this.weatherAlertButton = weatherAlertButton;
  }

  /**
   * Abstract here, so the concrete subclass decides how the Alert reaches the views.
   */
  public abstract void setObj(@Nullable Alert obj);

  @Nullable
  public Alert getObj() {
    return mObj;
  }

  @NonNull
  public static WeatherAlertListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WeatherAlertListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate overload ends in this layout resource, so each one returns a
    // weather_alert_list_item binding.
    return ViewDataBinding.<WeatherAlertListItemBinding>inflateInternal(inflater, R.layout.weather_alert_list_item, parent, attachToParent, component);
  }

  @NonNull
  public static WeatherAlertListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WeatherAlertListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row comes back detached.
    return ViewDataBinding.<WeatherAlertListItemBinding>inflateInternal(inflater, R.layout.weather_alert_list_item, null, false, component);
  }

  @NonNull
  public static WeatherAlertListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WeatherAlertListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds for a view whose binding maps to weather_alert_list_item.
    return (WeatherAlertListItemBinding)bind(component, view, R.layout.weather_alert_list_item);
  }
}
