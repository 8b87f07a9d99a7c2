/*
 * Declares the binding type for cell_home_page_layout_news_location. It exposes no view fields,
 * only a bindable NewsLocationLayoutViewModel slot. Its inflate overloads all end in
 * ViewDataBinding.inflateInternal with that layout id, and its bind overloads in the library's
 * bind; the shorter forms pass DataBindingUtil's default component. A caller inflates or binds,
 * then hands the model to setViewModel, whose implementation fills mViewModel for getViewModel to
 * return.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.NewsLocationLayoutViewModel;

/**
 * Base type for the home feed's news location row, which shows the region the news is for.
 */
public abstract class CellHomePageLayoutNewsLocationBinding extends ViewDataBinding {
  @Bindable
  protected NewsLocationLayoutViewModel mViewModel;

  /**
   * Takes no view arguments; the subclass keeps its own reference to the root text view.
   */
  protected CellHomePageLayoutNewsLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable NewsLocationLayoutViewModel viewModel);

  @Nullable
  public NewsLocationLayoutViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CellHomePageLayoutNewsLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellHomePageLayoutNewsLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With a non-null parent and attachToParent false, the root takes parent's layout params but
    // is returned detached.
    return ViewDataBinding.<CellHomePageLayoutNewsLocationBinding>inflateInternal(inflater, R.layout.cell_home_page_layout_news_location, parent, attachToParent, component);
  }

  @NonNull
  public static CellHomePageLayoutNewsLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellHomePageLayoutNewsLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no parent layout params.
    return ViewDataBinding.<CellHomePageLayoutNewsLocationBinding>inflateInternal(inflater, R.layout.cell_home_page_layout_news_location, null, false, component);
  }

  public static CellHomePageLayoutNewsLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomePageLayoutNewsLocationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this layout for the cast to hold.
    return (CellHomePageLayoutNewsLocationBinding)bind(component, view, R.layout.cell_home_page_layout_news_location);
  }
}
