/*
 * Gives typed access to the child views of the weather_alert_section layout, and holds the two
 * values bound into them: an AlertViewState and a WeatherAdapterHandler. An instance comes either
 * from an inflate overload, which builds the view tree, or from bind, which attaches to a view
 * that is already inflated. Every overload ends in ViewDataBinding with this same layout id. The
 * setters are abstract, so a subclass decides how a new value reaches the views, while the getters
 * only return the stored fields.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.weather.AlertViewState;
import com.velbelix.spectrumnews.adapters.WeatherAdapterHandler;

public abstract class WeatherAlertSectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final View redBorder;

  @NonNull
  public final ImageView weatherAlertButton;

  @NonNull
  public final ConstraintLayout weatherAlertsArea;

  /**
   * Holds whatever was last stored by the subclass; getObj hands it back unchanged and may return
   * null.
   */
  @Bindable
  protected AlertViewState mObj;

  /**
   * Kept apart from mObj so the click handling and the displayed state can be replaced on their
   * own.
   */
  @Bindable
  protected WeatherAdapterHandler mHandler;

  /**
   * The views are passed in after they are located in the inflated tree and are stored as final
   * fields, so they cannot change for the life of the binding; _localFieldCount goes to
   * ViewDataBinding as the number of observed fields.
   */
  protected WeatherAlertSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView alertIcon, TextView alertTitle, View redBorder, ImageView weatherAlertButton,
      ConstraintLayout weatherAlertsArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertIcon = alertIcon;
    this.alertTitle = alertTitle;
    this.redBorder = redBorder;
    this.weatherAlertButton = weatherAlertButton;
    this.weatherAlertsArea = weatherAlertsArea;
  }

  public abstract void setObj(@Nullable AlertViewState obj);

  @Nullable
  public AlertViewState getObj() {
    return mObj;
  }

  public abstract void setHandler(@Nullable WeatherAdapterHandler handler);

  @Nullable
  public WeatherAdapterHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static WeatherAlertSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set through DataBindingUtil, and is null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeatherAlertSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the returned view stays
    // detached.
    return ViewDataBinding.<WeatherAlertSectionBinding>inflateInternal(inflater, R.layout.weather_alert_section, root, attachToRoot, component);
  }

  @NonNull
  public static WeatherAlertSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeatherAlertSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the root view gets no layout params from a container.
    return ViewDataBinding.<WeatherAlertSectionBinding>inflateInternal(inflater, R.layout.weather_alert_section, null, false, component);
  }

  public static WeatherAlertSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WeatherAlertSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // This returns the binding already tied to the view if there is one; otherwise it builds one
    // for this layout id.
    return (WeatherAlertSectionBinding)bind(component, view, R.layout.weather_alert_section);
  }
}
