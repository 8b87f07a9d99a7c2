/*
 * Abstract data-binding type for the mvpd picker layout. It holds six view references that a
 * concrete subclass fills through the protected constructor. The static inflate and bind methods
 * all pass through ViewDataBinding, using the fragment_mvpd_picker layout id. The overloads that
 * take no component pass DataBindingUtil.getDefaultComponent().
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.velbelix.spectrumnews.R;

public abstract class FragmentMvpdPickerBinding extends ViewDataBinding {
  @NonNull
  public final TextView mvpdPickerFaqTextView;

  @NonNull
  public final NestedScrollView mvpdPickerNestedScrollView;

  @NonNull
  public final TextView mvpdPickerTitleTextView;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final RecyclerView providerRecyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  protected FragmentMvpdPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mvpdPickerFaqTextView, NestedScrollView mvpdPickerNestedScrollView,
      TextView mvpdPickerTitleTextView, CircularProgressIndicator progressBar,
      RecyclerView providerRecyclerView, MaterialToolbar toolbar) {
    // _localFieldCount is passed on to ViewDataBinding to size this binding's observation slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.mvpdPickerFaqTextView = mvpdPickerFaqTextView;
    this.mvpdPickerNestedScrollView = mvpdPickerNestedScrollView;
    this.mvpdPickerTitleTextView = mvpdPickerTitleTextView;
    this.progressBar = progressBar;
    this.providerRecyclerView = providerRecyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentMvpdPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, then goes through the deprecated overload, which does
    // the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMvpdPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMvpdPickerBinding>inflateInternal(
      inflater, R.layout.fragment_mvpd_picker, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMvpdPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMvpdPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the layout is inflated and never attached, the same as passing a null root
    // and false.
    return ViewDataBinding.<FragmentMvpdPickerBinding>inflateInternal(inflater, R.layout.fragment_mvpd_picker, null, false, component);
  }

  @NonNull
  public static FragmentMvpdPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMvpdPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id and the view. The cast assumes the
    // layout maps to this type.
    return (FragmentMvpdPickerBinding)bind(component, view, R.layout.fragment_mvpd_picker);
  }
}
