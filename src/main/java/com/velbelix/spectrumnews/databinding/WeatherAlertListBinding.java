/*
 * Base type for the weather_alert_list data-binding layout. It exposes the two alert text views
 * and the alert button, and holds the bound Alert in mObj, whose setter the implementation class
 * provides. Every static inflate and bind method goes through ViewDataBinding with this layout id,
 * and the overloads without a component pass DataBindingUtil's default one.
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

public abstract class WeatherAlertListBinding extends ViewDataBinding {

  @NonNull
  public final TextView alertDesc;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final ImageView weatherAlertButton;

  /**
   * Written only through setObj; getObj returns whatever was last passed, including null.
   */
  @Bindable
  protected Alert mObj;

  protected WeatherAlertListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alertDesc, TextView alertTitle, ImageView weatherAlertButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertDesc = alertDesc;
    this.alertTitle = alertTitle;
    this.weatherAlertButton = weatherAlertButton;
  }

  public abstract void setObj(@Nullable Alert obj);

  @Nullable
  public Alert getObj() {
    return mObj;
  }

  @NonNull
  public static WeatherAlertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeatherAlertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The data binding library picks the concrete binding returned for
    // R.layout.weather_alert_list; root and attachToRoot go straight to the inflater.
    return ViewDataBinding.<WeatherAlertListBinding>inflateInternal(inflater, R.layout.weather_alert_list, root, attachToRoot, component);
  }

  @NonNull
  public static WeatherAlertListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeatherAlertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WeatherAlertListBinding>inflateInternal(inflater, R.layout.weather_alert_list, null, false, component);
  }

  @NonNull
  public static WeatherAlertListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeatherAlertListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast holds only if the library resolves this layout id
    // to a WeatherAlertListBinding subtype.
    return (WeatherAlertListBinding)bind(component, view, R.layout.weather_alert_list);
  }
}
