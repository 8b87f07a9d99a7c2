/*
 * Declares the typed binding for the cell_following_article_layout layout, exposing two text views
 * and two nested bindings for included layouts, the footer and the image preview. It holds an
 * ArticleContentLayoutViewModel and an ArticleSelectionHandler whose setters are abstract for a
 * concrete subclass. The static inflate and bind methods hand the layout resource to
 * ViewDataBinding to build that subclass.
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
import com.velbelix.spectrumnews.adapters.ArticleSelectionHandler;
import com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel;

public abstract class CellFollowingArticleLayoutBinding extends ViewDataBinding {
  /**
   * A binding of its own for an included layout; reach the footer's views through it rather than
   * through this class.
   */
  @NonNull
  public final HomePageArticleFooterBinding footer;

  @NonNull
  public final HomePageArticleImagePreviewBinding preview;

  @NonNull
  public final TextView previewHeadline;

  @NonNull
  public final TextView topicName;

  @Bindable
  protected ArticleContentLayoutViewModel mViewModel;

  @Bindable
  protected ArticleSelectionHandler mHandler;

  /**
   * Stores the resolved views and nested bindings once, so each field refers to the same object
   * for the life of the binding.
   */
  protected CellFollowingArticleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HomePageArticleFooterBinding footer,
      HomePageArticleImagePreviewBinding preview, TextView previewHeadline, TextView topicName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footer = footer;
    this.preview = preview;
    this.previewHeadline = previewHeadline;
    this.topicName = topicName;
  }

  /**
   * getViewModel returns the stored field, so it is null until the subclass setter assigns it.
   */
  public abstract void setViewModel(@Nullable ArticleContentLayoutViewModel viewModel);

  @Nullable
  public ArticleContentLayoutViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setHandler(@Nullable ArticleSelectionHandler handler);

  @Nullable
  public ArticleSelectionHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static CellFollowingArticleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellFollowingArticleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellFollowingArticleLayoutBinding>inflateInternal(inflater, R.layout.cell_following_article_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CellFollowingArticleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellFollowingArticleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the inflated view unattached and without parent layout params.
    return ViewDataBinding.<CellFollowingArticleLayoutBinding>inflateInternal(inflater, R.layout.cell_following_article_layout, null, false, component);
  }

  @NonNull
  public static CellFollowingArticleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellFollowingArticleLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when view is the root of cell_following_article_layout.
    return (CellFollowingArticleLayoutBinding)bind(component, view, R.layout.cell_following_article_layout);
  }
}
