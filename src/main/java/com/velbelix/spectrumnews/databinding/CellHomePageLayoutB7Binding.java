/*
 * Declares the binding type for the home-page HTML cell. It exposes the WebView from
 * cell_home_page_layout_b7 and holds the handler and HTMLLayoutViewModel variables, whose setters
 * a subclass must supply. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. The shorter overloads fill in
 * DataBindingUtil's default component.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.HTMLLayoutViewModel;
import com.velbelix.spectrumnews.viewmodel.HomePageHandler;

public abstract class CellHomePageLayoutB7Binding extends ViewDataBinding {
  @NonNull
  public final WebView articleWebView;

  /**
   * These fields are written by the subclass setters and returned directly by the getters. They
   * stay null until set.
   */
  @Bindable
  protected HomePageHandler mHandler;

  @Bindable
  protected HTMLLayoutViewModel mViewModel;

  protected CellHomePageLayoutB7Binding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView articleWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleWebView = articleWebView;
  }

  /**
   * An implementation must store the handler and schedule a rebind. The getter below only returns
   * mHandler.
   */
  public abstract void setHandler(@Nullable HomePageHandler Handler);

  @Nullable
  public HomePageHandler getHandler() {
    return mHandler;
  }

  public abstract void setViewModel(@Nullable HTMLLayoutViewModel ViewModel);

  @Nullable
  public HTMLLayoutViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CellHomePageLayoutB7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, supplying the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellHomePageLayoutB7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. root may be null when there
    // is nothing to attach to.
    return ViewDataBinding.<CellHomePageLayoutB7Binding>inflateInternal(inflater, R.layout.cell_home_page_layout_b7, root, attachToRoot, component);
  }

  @NonNull
  public static CellHomePageLayoutB7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellHomePageLayoutB7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout params that a parent would supply are not applied.
    return ViewDataBinding.<CellHomePageLayoutB7Binding>inflateInternal(inflater, R.layout.cell_home_page_layout_b7, null, false, component);
  }

  @NonNull
  public static CellHomePageLayoutB7Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellHomePageLayoutB7Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a cell_home_page_layout_b7 layout.
    return (CellHomePageLayoutB7Binding)bind(component, view, R.layout.cell_home_page_layout_b7);
  }
}
