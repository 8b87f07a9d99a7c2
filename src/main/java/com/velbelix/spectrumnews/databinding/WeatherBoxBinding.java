/*
 * Gives typed access to the ten views of the weather_box layout: location greeting header, title
 * and subtitle, temperature, weather icon, warning icon and a Flow helper. It also holds the
 * WeatherViewModel and HomePageHeaderHandler bound into them. Instances come from the inflate
 * overloads, which build the tree, or from bind, which attaches to an inflated view; every path
 * passes this layout id to ViewDataBinding. The two setters are abstract, so a subclass decides
 * how new values reach the views, and the getters return the stored fields.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.HomePageHeaderHandler;
import com.velbelix.spectrumnews.viewmodel.weather.WeatherViewModel;

public abstract class WeatherBoxBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Flow is a virtual helper that positions the views it references and draws
   * nothing itself.
   */
  @NonNull
  public final Flow currentConditionsFlow;

  @NonNull
  public final ImageView locationArrowImageView;

  @NonNull
  public final ConstraintLayout locationGreetingHeaderLayout;

  @NonNull
  public final TextView locationGreetingTextView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView temperatureTextView;

  @NonNull
  public final LinearLayout titleSubtitleLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView weatherIconImageView;

  @NonNull
  public final ImageView weatherWarning;

  /**
   * The getter returns this as stored and may give null; it is written through the subclass's
   * setObj.
   */
  @Bindable
  protected WeatherViewModel mObj;

  /**
   * Stored separately from mObj so the header's handler can be swapped without replacing the
   * weather data.
   */
  @Bindable
  protected HomePageHeaderHandler mHandler;

  /**
   * All ten views are passed in already found in the inflated tree and stored as final fields;
   * _localFieldCount tells ViewDataBinding how many fields it observes.
   */
  protected WeatherBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Flow currentConditionsFlow, ImageView locationArrowImageView,
      ConstraintLayout locationGreetingHeaderLayout, TextView locationGreetingTextView,
      TextView subtitle, TextView temperatureTextView, LinearLayout titleSubtitleLayout,
      TextView titleTextView, ImageView weatherIconImageView, ImageView weatherWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentConditionsFlow = currentConditionsFlow;
    this.locationArrowImageView = locationArrowImageView;
    this.locationGreetingHeaderLayout = locationGreetingHeaderLayout;
    this.locationGreetingTextView = locationGreetingTextView;
    this.subtitle = subtitle;
    this.temperatureTextView = temperatureTextView;
    this.titleSubtitleLayout = titleSubtitleLayout;
    this.titleTextView = titleTextView;
    this.weatherIconImageView = weatherIconImageView;
    this.weatherWarning = weatherWarning;
  }

  public abstract void setObj(@Nullable WeatherViewModel obj);

  @Nullable
  public WeatherViewModel getObj() {
    return mObj;
  }

  public abstract void setHandler(@Nullable HomePageHeaderHandler handler);

  @Nullable
  public HomePageHeaderHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static WeatherBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeatherBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout params and the returned view is not added
    // to it.
    return ViewDataBinding.<WeatherBoxBinding>inflateInternal(inflater, R.layout.weather_box, root, attachToRoot, component);
  }

  @NonNull
  public static WeatherBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeatherBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent leaves the root view without container layout params.
    return ViewDataBinding.<WeatherBoxBinding>inflateInternal(inflater, R.layout.weather_box, null, false, component);
  }

  public static WeatherBoxBinding bind(@NonNull View view) {
    // Delegates with the default component so the single-argument call keeps working.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WeatherBoxBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already attached to the view when there is one; otherwise it makes one
    // for this layout id.
    return (WeatherBoxBinding)bind(component, view, R.layout.weather_box);
  }
}
