/*
 * Abstract binding for the cell_article_preview_169overlay layout. It holds the footer and image
 * preview child bindings, the headline TextView and the bindable obj view model. Its static
 * inflate and bind methods create the concrete binding for that layout, and the overloads without
 * a component use DataBindingUtil's default component. The subclass supplies setObj and all of the
 * rebind logic.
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

public abstract class CellArticlePreview169overlayBinding extends ViewDataBinding {
  @NonNull
  public final ArticleTimeReadBinding footer;

  @NonNull
  public final ArticleImagePreviewBinding preview;

  @NonNull
  public final TextView previewHeadline;

  /**
   * Read through getObj and by the subclass while binding. It stays null until setObj is called.
   */
  @Bindable
  protected ArticlePreviewViewModel mObj;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks by local
   * id.
   */
  protected CellArticlePreview169overlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ArticleTimeReadBinding footer, ArticleImagePreviewBinding preview,
      TextView previewHeadline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footer = footer;
    this.preview = preview;
    this.previewHeadline = previewHeadline;
  }

  /**
   * The implementation stores the value in mObj, marks it dirty and schedules a rebind.
   */
  public abstract void setObj(@Nullable ArticlePreviewViewModel obj);

  @Nullable
  public ArticlePreviewViewModel getObj() {
    return mObj;
  }

  /**
   * When attachToParent is false, the parent only supplies layout parameters and the root is not
   * added to it.
   */
  @NonNull
  public static CellArticlePreview169overlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellArticlePreview169overlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<CellArticlePreview169overlayBinding>inflateInternal(inflater, R.layout.cell_article_preview_169overlay, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root is never attached and gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static CellArticlePreview169overlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellArticlePreview169overlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellArticlePreview169overlayBinding>inflateInternal(inflater, R.layout.cell_article_preview_169overlay, null, false, component);
  }

  /**
   * The view must be the root of a cell_article_preview_169overlay layout.
   */
  public static CellArticlePreview169overlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellArticlePreview169overlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CellArticlePreview169overlayBinding)bind(component, view, R.layout.cell_article_preview_169overlay);
  }
}
