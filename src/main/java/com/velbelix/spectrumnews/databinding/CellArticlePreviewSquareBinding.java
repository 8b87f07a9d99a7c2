/*
 * Abstract binding for the cell_article_preview_square layout. It exposes the footer and image
 * preview child bindings, the headline TextView and the bindable viewModel field. Its static
 * inflate and bind methods create the concrete binding for that layout. Overloads without a
 * component fall back to DataBindingUtil's default component, and the subclass provides
 * setViewModel and the rebind logic.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel;

public abstract class CellArticlePreviewSquareBinding extends ViewDataBinding {
  @NonNull
  public final ArticleTimeReadBinding footer;

  @NonNull
  public final ArticleImagePreviewBinding preview;

  @NonNull
  public final TextView previewHeadline;

  /**
   * Returned by getViewModel and read by the subclass while binding. It is null until setViewModel
   * is called.
   */
  @Bindable
  protected ArticlePreviewViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks by local id.
   */
  protected CellArticlePreviewSquareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ArticleTimeReadBinding footer, ArticleImagePreviewBinding preview,
      TextView previewHeadline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footer = footer;
    this.preview = preview;
    this.previewHeadline = previewHeadline;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ArticlePreviewViewModel viewModel);

  @Nullable
  public ArticlePreviewViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToParent false, the parent only supplies layout parameters and the root is not
   * added to it.
   */
  @NonNull
  public static CellArticlePreviewSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellArticlePreviewSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<CellArticlePreviewSquareBinding>inflateInternal(inflater, R.layout.cell_article_preview_square, parent, attachToParent, component);
  }

  /**
   * No parent is given, so the root is not attached and has no layout parameters from a parent.
   */
  @NonNull
  public static CellArticlePreviewSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellArticlePreviewSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellArticlePreviewSquareBinding>inflateInternal(inflater, R.layout.cell_article_preview_square, null, false, component);
  }

  /**
   * Expects the root view of a cell_article_preview_square layout.
   */
  public static CellArticlePreviewSquareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellArticlePreviewSquareBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CellArticlePreviewSquareBinding)bind(component, view, R.layout.cell_article_preview_square);
  }
}
