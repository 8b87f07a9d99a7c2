/*
 * Gives typed access to seven views of the fragment_location_prominent_disclosure layout,
 * including the scrolling root, and binds no variables. The inflate overloads route to
 * ViewDataBinding.inflateInternal and the bind overloads route to ViewDataBinding.bind, both with
 * that layout id. The overloads without a component supply DataBindingUtil.getDefaultComponent().
 * The concrete FragmentLocationProminentDisclosureBindingImpl maps the views and calls the
 * constructor here.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

public abstract class FragmentLocationProminentDisclosureBinding extends ViewDataBinding {
  @NonNull
  public final TextView disclosureBody;

  /**
   * Root of the layout; the subclass takes it from slot 0 of its bindings array.
   */
  @NonNull
  public final NestedScrollView disclosureScrollingView;

  @NonNull
  public final TextView disclosureTitleText;

  @NonNull
  public final ImageView locationImage;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Button noThanksLocationButton;

  @NonNull
  public final Button turnOnLocationButton;

  /**
   * Parameters follow the field order, not the layout's slot numbers, so a subclass must pass each
   * view in this order. A swap of two same-typed views, such as the two buttons, would still
   * compile.
   */
  protected FragmentLocationProminentDisclosureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView disclosureBody, NestedScrollView disclosureScrollingView,
      TextView disclosureTitleText, ImageView locationImage, ImageView logo,
      Button noThanksLocationButton, Button turnOnLocationButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disclosureBody = disclosureBody;
    this.disclosureScrollingView = disclosureScrollingView;
    this.disclosureTitleText = disclosureTitleText;
    this.locationImage = locationImage;
    this.logo = logo;
    this.noThanksLocationButton = noThanksLocationButton;
    this.turnOnLocationButton = turnOnLocationButton;
  }

  @NonNull
  public static FragmentLocationProminentDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocationProminentDisclosureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated view is added to root; otherwise
    // the caller places it.
    return ViewDataBinding.<FragmentLocationProminentDisclosureBinding>inflateInternal(inflater, R.layout.fragment_location_prominent_disclosure, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLocationProminentDisclosureBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocationProminentDisclosureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root gets no container layout params.
    return ViewDataBinding.<FragmentLocationProminentDisclosureBinding>inflateInternal(inflater, R.layout.fragment_location_prominent_disclosure, null, false, component);
  }

  public static FragmentLocationProminentDisclosureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocationProminentDisclosureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a fragment_location_prominent_disclosure inflation.
    return (FragmentLocationProminentDisclosureBinding)bind(component, view, R.layout.fragment_location_prominent_disclosure);
  }
}
