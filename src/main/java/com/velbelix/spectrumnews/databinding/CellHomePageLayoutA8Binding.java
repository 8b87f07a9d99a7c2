/*
 * Declares the views and bindable variables of the A8 home-page cell as an abstract binding, and
 * provides its creation entry points. inflate builds the layout cell_home_page_layout_a8 and bind
 * wraps an existing view of it. The overloads without a component use DataBindingUtil's default
 * component. The abstract setters are implemented by the concrete binding that inflateInternal or
 * bind returns, and the getters return the protected fields.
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

/**
 * Base binding for R.layout.cell_home_page_layout_a8. It holds the child views and the two
 * bindable variables. The setters are abstract so the subclass can mark its dirty flags and
 * schedule a rebind whenever a variable changes.
 */
public abstract class CellHomePageLayoutA8Binding extends ViewDataBinding {
  /**
   * Protected so the subclass setter can write it; getViewModel returns the last value set, or
   * null before any.
   */
  @Bindable
  protected ArticleLayoutViewModel mViewModel;

  @Bindable
  protected HomePageHandler mHandler;

  @NonNull
  public final TextView breakingNews;

  @NonNull
  public final HomePageArticleFooterBinding footer;

  @NonNull
  public final ConstraintLayout layoutA8;

  @NonNull
  public final HomePageArticleImagePreviewBinding preview;

  @NonNull
  public final TextView previewDescription;

  @NonNull
  public final TextView previewHeadline;

  /**
   * Child views arrive already found, and the footer and image preview includes arrive as their
   * own bindings. _localFieldCount is passed on for the subclass's observed slots.
   */
  protected CellHomePageLayoutA8Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView breakingNews, HomePageArticleFooterBinding footer, ConstraintLayout layoutA8,
      HomePageArticleImagePreviewBinding preview, TextView previewDescription,
      TextView previewHeadline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.breakingNews = breakingNews;
    this.footer = footer;
    this.layoutA8 = layoutA8;
    this.preview = preview;
    this.previewDescription = previewDescription;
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

  @NonNull
  public static CellHomePageLayoutA8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Per LayoutInflater, root supplies layout params, and the view is added to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellHomePageLayoutA8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for its root.
    return ViewDataBinding.<CellHomePageLayoutA8Binding>inflateInternal(inflater, R.layout.cell_home_page_layout_a8, root, attachToRoot, component);
  }

  @NonNull
  public static CellHomePageLayoutA8Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is unattached and gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellHomePageLayoutA8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellHomePageLayoutA8Binding>inflateInternal(inflater, R.layout.cell_home_page_layout_a8, null, false, component);
  }

  @NonNull
  public static CellHomePageLayoutA8Binding bind(@NonNull View view) {
    // Uses the default component and expects view to be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellHomePageLayoutA8Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of cell_home_page_layout_a8. A view from another layout
    // does not yield this type.
    return (CellHomePageLayoutA8Binding)bind(component, view, R.layout.cell_home_page_layout_a8);
  }
}
