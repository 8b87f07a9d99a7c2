/*
 * Declares the typed view handles and the bindable handler and view model for the
 * cell_home_page_layout_a3 layout, with static entry points that inflate that layout or attach to
 * it. Unlike the A2 cell, it holds no image preview binding, only the footer. A subclass fills the
 * protected fields through setHandler and setViewModel, and the getters return them, null until
 * set.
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

public abstract class CellHomePageLayoutA3Binding extends ViewDataBinding {
  @NonNull
  public final TextView breakingNews;

  /**
   * Binding of an included footer layout rather than a plain view.
   */
  @NonNull
  public final HomePageArticleFooterBinding footer;

  /**
   * Root view of the cell layout.
   */
  @NonNull
  public final ConstraintLayout layoutA3;

  @NonNull
  public final TextView previewDescription;

  @NonNull
  public final TextView previewHeadline;

  /**
   * Handler for cell interactions; it stays null until setHandler runs.
   */
  @Bindable
  protected HomePageHandler mHandler;

  @Bindable
  protected ArticleLayoutViewModel mViewModel;

  /**
   * Only stores the view references; a subclass resolves them from the inflated hierarchy and
   * passes its count of observable slots.
   */
  protected CellHomePageLayoutA3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView breakingNews, HomePageArticleFooterBinding footer, ConstraintLayout layoutA3,
      TextView previewDescription, TextView previewHeadline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.breakingNews = breakingNews;
    this.footer = footer;
    this.layoutA3 = layoutA3;
    this.previewDescription = previewDescription;
    this.previewHeadline = previewHeadline;
  }

  public abstract void setHandler(@Nullable HomePageHandler handler);

  @Nullable
  public ArticleLayoutViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable ArticleLayoutViewModel viewModel);

  @Nullable
  public HomePageHandler getHandler() {
    return mHandler;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself, as list cells usually need.
   */
  @NonNull
  public static CellHomePageLayoutA3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CellHomePageLayoutA3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellHomePageLayoutA3Binding>inflateInternal(inflater, R.layout.cell_home_page_layout_a3, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach the view anywhere.
   */
  @NonNull
  public static CellHomePageLayoutA3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CellHomePageLayoutA3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellHomePageLayoutA3Binding>inflateInternal(inflater, R.layout.cell_home_page_layout_a3, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from cell_home_page_layout_a3, using the default
   * component.
   */
  public static CellHomePageLayoutA3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CellHomePageLayoutA3Binding bind(@NonNull View view, @Nullable Object component) {
    return (CellHomePageLayoutA3Binding)bind(component, view, R.layout.cell_home_page_layout_a3);
  }
}
