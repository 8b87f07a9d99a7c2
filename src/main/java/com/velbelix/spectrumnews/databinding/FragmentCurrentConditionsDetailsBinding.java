/*
 * Declares the binding type for the current-conditions details layout. It has eleven final view
 * fields: a motion layout, the city/state, temperature and description text, the weather icon and
 * location arrow, a list, a content group, a loading indicator, a toolbar and a header overlay
 * view. The protected constructor only stores the views it is given. Every static inflate and bind
 * overload resolves to R.layout.fragment_current_conditions_details and fills in DataBindingUtil's
 * default component when none is passed. The class declares no variable setters, so callers reach
 * the views through these fields.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.velbelix.spectrumnews.R;

public abstract class FragmentCurrentConditionsDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView cityStateTextView;

  @NonNull
  public final Group currentConditionsContentGroup;

  @NonNull
  public final MotionLayout currentConditionsMotionLayout;

  @NonNull
  public final RecyclerView currentConditionsRecyclerView;

  @NonNull
  public final TextView currentTempConditionTextView;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View headerAccessibilityOverlay;

  @NonNull
  public final CircularProgressIndicator loadingView;

  @NonNull
  public final ImageView locationArrowImageView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView weatherConditionIcon;

  /**
   * The argument order must match the order in which the concrete subclass passes its views. Each
   * view is stored as given, without checks.
   */
  protected FragmentCurrentConditionsDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cityStateTextView, Group currentConditionsContentGroup,
      MotionLayout currentConditionsMotionLayout, RecyclerView currentConditionsRecyclerView,
      TextView currentTempConditionTextView, TextView descriptionTextView,
      View headerAccessibilityOverlay, CircularProgressIndicator loadingView,
      ImageView locationArrowImageView, MaterialToolbar toolbar, ImageView weatherConditionIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityStateTextView = cityStateTextView;
    this.currentConditionsContentGroup = currentConditionsContentGroup;
    this.currentConditionsMotionLayout = currentConditionsMotionLayout;
    this.currentConditionsRecyclerView = currentConditionsRecyclerView;
    this.currentTempConditionTextView = currentTempConditionTextView;
    this.descriptionTextView = descriptionTextView;
    this.headerAccessibilityOverlay = headerAccessibilityOverlay;
    this.loadingView = loadingView;
    this.locationArrowImageView = locationArrowImageView;
    this.toolbar = toolbar;
    this.weatherConditionIcon = weatherConditionIcon;
  }

  /**
   * With attachToRoot true, the inflated root is added to the given parent. With false, a non-null
   * parent only supplies layout parameters.
   */
  @NonNull
  public static FragmentCurrentConditionsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentCurrentConditionsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCurrentConditionsDetailsBinding>inflateInternal(inflater, R.layout.fragment_current_conditions_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static FragmentCurrentConditionsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentCurrentConditionsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCurrentConditionsDetailsBinding>inflateInternal(inflater, R.layout.fragment_current_conditions_details, null, false, component);
  }

  /**
   * Binds a view tree that is already inflated from this layout, using the default component.
   */
  public static FragmentCurrentConditionsDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentCurrentConditionsDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCurrentConditionsDetailsBinding)bind(component, view, R.layout.fragment_current_conditions_details);
  }
}
