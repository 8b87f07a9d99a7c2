/*
 * Declares the binding for a layout whose only view is a read-time text label, driven by a single
 * bindable article preview view model. Instances come from the inflate methods or from bind on a
 * view inflated from article_time_read. ArticleTimeReadBindingImpl supplies setViewModel and
 * produces the label's text and visibility from the model.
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

public abstract class ArticleTimeReadBinding extends ViewDataBinding {
  @NonNull
  public final TextView previewReadTime;

  @Bindable
  protected ArticlePreviewViewModel mViewModel;

  protected ArticleTimeReadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView previewReadTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewReadTime = previewReadTime;
  }

  /**
   * Implementations record the model and schedule a rebind instead of updating the label right
   * away.
   */
  public abstract void setViewModel(@Nullable ArticlePreviewViewModel viewModel);

  @Nullable
  public ArticlePreviewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ArticleTimeReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArticleTimeReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout through the given component and returns the binding registered for
    // it.
    return ViewDataBinding.<ArticleTimeReadBinding>inflateInternal(inflater, R.layout.article_time_read, root, attachToRoot, component);
  }

  @NonNull
  public static ArticleTimeReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArticleTimeReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view is left detached and its layout params are not resolved
    // against any container.
    return ViewDataBinding.<ArticleTimeReadBinding>inflateInternal(inflater, R.layout.article_time_read, null, false, component);
  }

  public static ArticleTimeReadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleTimeReadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from article_time_read.
    return (ArticleTimeReadBinding)bind(component, view, R.layout.article_time_read);
  }
}
