/*
 * Declares the binding for a layout that shows four square article-preview cells, each exposed as
 * its own nested cell binding and fed from one bindable list of article preview view models.
 * Callers obtain an instance through one of the inflate methods, or through bind on a view already
 * inflated from article_preview_two_column_square. ArticlePreviewTwoColumnSquareBindingImpl
 * supplies setViewModels and hands list entries out to the four cells.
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
import com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel;

import java.util.List;

public abstract class ArticlePreviewTwoColumnSquareBinding extends ViewDataBinding {
  @NonNull
  public final CellArticlePreviewSquareBinding article0;

  @NonNull
  public final CellArticlePreviewSquareBinding article1;

  @NonNull
  public final CellArticlePreviewSquareBinding article2;

  @NonNull
  public final CellArticlePreviewSquareBinding article3;

  /**
   * Backing value for getViewModels; only setViewModels in the subclass assigns it, so it stays
   * null until that is called.
   */
  @Bindable
  protected List<ArticlePreviewViewModel> mViewModels;

  protected ArticlePreviewTwoColumnSquareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CellArticlePreviewSquareBinding article0,
      CellArticlePreviewSquareBinding article1, CellArticlePreviewSquareBinding article2,
      CellArticlePreviewSquareBinding article3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.article0 = article0;
    this.article1 = article1;
    this.article2 = article2;
    this.article3 = article3;
  }

  /**
   * Implementations store the list and schedule a rebind rather than updating the cells right
   * away.
   */
  public abstract void setViewModels(@Nullable List<ArticlePreviewViewModel> viewModels);

  @Nullable
  public List<ArticlePreviewViewModel> getViewModels() {
    return mViewModels;
  }

  @NonNull
  public static ArticlePreviewTwoColumnSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so custom binding adapters registered there
    // apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArticlePreviewTwoColumnSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout and returns the binding registered for it;
    // attachToRoot follows normal LayoutInflater rules, so a null root with attachToRoot true
    // cannot attach.
    return ViewDataBinding.<ArticlePreviewTwoColumnSquareBinding>inflateInternal(inflater, R.layout.article_preview_two_column_square, root, attachToRoot, component);
  }

  @NonNull
  public static ArticlePreviewTwoColumnSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArticlePreviewTwoColumnSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root's layout params are not resolved against any container and
    // the view is left detached.
    return ViewDataBinding.<ArticlePreviewTwoColumnSquareBinding>inflateInternal(inflater, R.layout.article_preview_two_column_square, null, false, component);
  }

  public static ArticlePreviewTwoColumnSquareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticlePreviewTwoColumnSquareBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from article_preview_two_column_square.
    return (ArticlePreviewTwoColumnSquareBinding)bind(component, view, R.layout.article_preview_two_column_square);
  }
}
