/*
 * Typed handle for the A7 home-page cell. It exposes the included footer binding, the root
 * ConstraintLayout and the headline TextView, and holds the bindable view model and handler, whose
 * setters a subclass must supply. Static inflate and bind methods build or attach an instance for
 * R.layout.cell_home_page_layout_a7 and cast it to this type.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.ArticleLayoutViewModel;
import com.velbelix.spectrumnews.viewmodel.HomePageHandler;

public abstract class CellHomePageLayoutA7Binding extends ViewDataBinding {
  @NonNull
  public final HomePageArticleFooterBinding footer;

  @NonNull
  public final ConstraintLayout layoutA7;

  @NonNull
  public final TextView previewHeadline;

  @Bindable
  protected ArticleLayoutViewModel mViewModel;

  @Bindable
  protected HomePageHandler mHandler;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The view
   * arguments arrive already located in the layout.
   */
  protected CellHomePageLayoutA7Binding(Object _bindingComponent, View _root, int _localFieldCount,
      HomePageArticleFooterBinding footer, ConstraintLayout layoutA7, TextView previewHeadline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footer = footer;
    this.layoutA7 = layoutA7;
    this.previewHeadline = previewHeadline;
  }

  public abstract void setViewModel(@Nullable ArticleLayoutViewModel viewModel);

  @Nullable
  public ArticleLayoutViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setHandler(@Nullable HomePageHandler handler);

  @Nullable
  public HomePageHandler getHandler() {
    return mHandler;
  }

  /**
   * Uses the default DataBindingComponent; the deprecated overloads accept an explicit one.
   */
  @NonNull
  public static CellHomePageLayoutA7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellHomePageLayoutA7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellHomePageLayoutA7Binding>inflateInternal(inflater, R.layout.cell_home_page_layout_a7, root, attachToRoot, component);
  }

  @NonNull
  public static CellHomePageLayoutA7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellHomePageLayoutA7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the new view stays detached until the
    // caller adds getRoot() somewhere.
    return ViewDataBinding.<CellHomePageLayoutA7Binding>inflateInternal(inflater, R.layout.cell_home_page_layout_a7, null, false, component);
  }

  /**
   * Wraps a view already inflated from cell_home_page_layout_a7 rather than inflating a new one.
   */
  public static CellHomePageLayoutA7Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomePageLayoutA7Binding bind(@NonNull View view, @Nullable Object component) {
    return (CellHomePageLayoutA7Binding)bind(component, view, R.layout.cell_home_page_layout_a7);
  }
}
