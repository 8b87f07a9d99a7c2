/*
 * Supplies the binding type for the weather map screen. The constructor receives views that a
 * subclass has already located, and the static inflate and bind overloads create or attach a
 * binding for layout fragment_weather_map. setDelegate is left abstract so the subclass decides
 * how storing a new delegate affects rebinding, while getDelegate returns the stored value.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.velbelix.spectrumnews.BottomSheetViewPager;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.WeatherMapDelegate;

/**
 * Base type for the weather map layout. It holds one reference per id'd view, each set once in the
 * constructor, and the WeatherMapDelegate variable named delegate that the buttons call.
 */
public abstract class FragmentWeatherMapBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton centerButton;

  /**
   * Binding of the included location disclosure layout rather than a plain view, so its views are
   * reached through this object.
   */
  @NonNull
  public final FragmentLocationProminentDisclosureBinding locationDisclosure;

  @NonNull
  public final ImageView mapLegend;

  @NonNull
  public final LinearLayout mapMenu;

  @NonNull
  public final View mapMenuOverlay;

  /**
   * Typed as the app's BottomSheetViewPager, so the layout must declare that class for this view.
   */
  @NonNull
  public final BottomSheetViewPager mapMenuPager;

  @NonNull
  public final TabLayout menuTabOptions;

  @NonNull
  public final TextView nowText;

  @NonNull
  public final ImageButton playStopButton;

  @NonNull
  public final FrameLayout radarInfoContainer;

  @NonNull
  public final TextView radarInfoText;

  @NonNull
  public final MaterialToolbar radarToolbar;

  @NonNull
  public final TextView timeIndicator;

  @NonNull
  public final FrameLayout weatherMapContainer;

  @NonNull
  public final SeekBar weatherSeek;

  @NonNull
  public final ConstraintLayout weatherTimeBar;

  /**
   * Written by the subclass setter and read by getDelegate; it stays null until a delegate is set.
   */
  @Bindable
  protected WeatherMapDelegate mDelegate;

  /**
   * Stores each argument as-is, with no null checks, so the non-null annotations rely on the
   * caller passing every view. _localFieldCount sizes the base class's observable slots.
   */
  protected FragmentWeatherMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton centerButton, FragmentLocationProminentDisclosureBinding locationDisclosure,
      ImageView mapLegend, LinearLayout mapMenu,
      View mapMenuOverlay, BottomSheetViewPager mapMenuPager, TabLayout menuTabOptions,
      TextView nowText, ImageButton playStopButton, FrameLayout radarInfoContainer,
      TextView radarInfoText, MaterialToolbar radarToolbar, TextView timeIndicator,
      FrameLayout weatherMapContainer, SeekBar weatherSeek, ConstraintLayout weatherTimeBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerButton = centerButton;
    this.locationDisclosure = locationDisclosure;
    this.mapLegend = mapLegend;
    this.mapMenu = mapMenu;
    this.mapMenuOverlay = mapMenuOverlay;
    this.mapMenuPager = mapMenuPager;
    this.menuTabOptions = menuTabOptions;
    this.nowText = nowText;
    this.playStopButton = playStopButton;
    this.radarInfoContainer = radarInfoContainer;
    this.radarInfoText = radarInfoText;
    this.radarToolbar = radarToolbar;
    this.timeIndicator = timeIndicator;
    this.weatherMapContainer = weatherMapContainer;
    this.weatherSeek = weatherSeek;
    this.weatherTimeBar = weatherTimeBar;
  }

  /**
   * Abstract so the subclass can store the delegate and decide whether the layout needs rebinding.
   */
  public abstract void setDelegate(@Nullable WeatherMapDelegate delegate);

  @Nullable
  public WeatherMapDelegate getDelegate() {
    return mDelegate;
  }

  /**
   * Uses the default binding component; attachToRoot has the same meaning as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentWeatherMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWeatherMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_weather_map and returns the binding created for its root.
    return ViewDataBinding.<FragmentWeatherMapBinding>inflateInternal(inflater, R.layout.fragment_weather_map, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attaches nothing, so the caller must add the returned root to the
   * hierarchy itself.
   */
  @NonNull
  public static FragmentWeatherMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWeatherMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWeatherMapBinding>inflateInternal(inflater, R.layout.fragment_weather_map, null, false, component);
  }

  /**
   * view should be the root of an inflated fragment_weather_map layout.
   */
  @NonNull
  public static FragmentWeatherMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWeatherMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding.
    return (FragmentWeatherMapBinding)bind(component, view, R.layout.fragment_weather_map);
  }
}
