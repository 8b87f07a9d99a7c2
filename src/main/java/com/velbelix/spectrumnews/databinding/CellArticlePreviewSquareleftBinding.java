/*
 * Exposes the views of the cell_article_preview_squareleft layout as typed fields, together with
 * the ArticlePreviewViewModel that feeds them. Two of those fields are nested bindings, one for
 * the image preview and one for the time-read footer. Callers get an instance from the inflate or
 * bind overloads. The overloads without a component pass DataBindingUtil's default component to
 * the component-taking overloads, which create the binding through inflateInternal or the base
 * bind lookup. The concrete subclass implements setObj and decides how the model reaches the
 * views.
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

public abstract class CellArticlePreviewSquareleftBinding extends ViewDataBinding {
  @NonNull
  public final ArticleTimeReadBinding footer;

  @NonNull
  public final ArticleImagePreviewBinding preview;

  @NonNull
  public final TextView previewFlair;

  @NonNull
  public final TextView previewHeadline;

  /**
   * Only setObj in the subclass sets this field. getObj returns it as stored, so it is null until
   * a model is supplied.
   */
  @Bindable
  protected ArticlePreviewViewModel mObj;

  protected CellArticlePreviewSquareleftBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ArticleTimeReadBinding footer, ArticleImagePreviewBinding preview,
      TextView previewFlair, TextView previewHeadline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footer = footer;
    this.preview = preview;
    this.previewFlair = previewFlair;
    this.previewHeadline = previewHeadline;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind instead of updating
   * the views at once.
   */
  public abstract void setObj(@Nullable ArticlePreviewViewModel obj);

  @Nullable
  public ArticlePreviewViewModel getObj() {
    return mObj;
  }

  @NonNull
  public static CellArticlePreviewSquareleftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellArticlePreviewSquareleftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. A non-null root also supplies the
    // layout params either way.
    return ViewDataBinding.<CellArticlePreviewSquareleftBinding>inflateInternal(inflater, R.layout.cell_article_preview_squareleft, root, attachToRoot, component);
  }

  @NonNull
  public static CellArticlePreviewSquareleftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellArticlePreviewSquareleftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellArticlePreviewSquareleftBinding>inflateInternal(inflater, R.layout.cell_article_preview_squareleft, null, false, component);
  }

  /**
   * Looks up the binding for an already inflated view, which is expected to be the root of
   * cell_article_preview_squareleft, instead of inflating a new one.
   */
  public static CellArticlePreviewSquareleftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellArticlePreviewSquareleftBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CellArticlePreviewSquareleftBinding)bind(component, view, R.layout.cell_article_preview_squareleft);
  }
}
