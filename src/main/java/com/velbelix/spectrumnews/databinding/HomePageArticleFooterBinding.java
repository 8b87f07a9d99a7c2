/*
 * Defines the binding type for the home page article footer layout: final fields hold the six
 * views found in that layout, and mViewModel holds the ArticleContentLayoutViewModel they display.
 * The static inflate and bind methods create an instance through ViewDataBinding for
 * R.layout.home_page_article_footer, or attach one to a view already inflated from it. The
 * concrete subclass implements setViewModel to store the model and schedule a rebind that copies
 * its values into these views.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel;

public abstract class HomePageArticleFooterBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout dividerContainer;

  @NonNull
  public final ImageView previewPodcastIcon;

  @NonNull
  public final TextView previewPublisher;

  @NonNull
  public final TextView previewReadTime;

  @NonNull
  public final ImageView previewVideoIcon;

  @Bindable
  protected ArticleContentLayoutViewModel mViewModel;

  /**
   * Receives the views already looked up by the subclass; _localFieldCount is how many observable
   * fields the subclass tracks, six in HomePageArticleFooterBindingImpl.
   */
  protected HomePageArticleFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ConstraintLayout dividerContainer, ImageView previewPodcastIcon,
      TextView previewPublisher, TextView previewReadTime, ImageView previewVideoIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.dividerContainer = dividerContainer;
    this.previewPodcastIcon = previewPodcastIcon;
    this.previewPublisher = previewPublisher;
    this.previewReadTime = previewReadTime;
    this.previewVideoIcon = previewVideoIcon;
  }

  public abstract void setViewModel(@Nullable ArticleContentLayoutViewModel viewModel);

  @Nullable
  public ArticleContentLayoutViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HomePageArticleFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so a caller with no component of its own gets
    // the same one DataBindingUtil uses everywhere else.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageArticleFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated root is added to root; with a null root nothing is
    // attached and no layout params come from a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.home_page_article_footer, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageArticleFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageArticleFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.home_page_article_footer, null, false, component);
  }

  public static HomePageArticleFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageArticleFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view already inflated from home_page_article_footer instead of
    // inflating a new one; the cast holds because that layout id selects this binding type.
    return (HomePageArticleFooterBinding)bind(component, view, R.layout.home_page_article_footer);
  }
}
