/*
 * Defines the binding type for the home page article image preview layout, exposing its card
 * container, played-progress indicator and image as final fields. It holds two bindable variables,
 * mIsSquare and mViewModel; their setters are abstract, so storing them and refreshing the views
 * falls to the concrete binding that ViewDataBinding resolves for
 * R.layout.home_page_article_image_preview. Instances come from the static inflate methods or from
 * bind on a view already inflated from that layout.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel;

public abstract class HomePageArticleImagePreviewBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView imageContainer;

  @NonNull
  public final LinearProgressIndicator playedProgressIndicator;

  @NonNull
  public final ImageView previewImage;

  /**
   * A boxed Boolean, so besides true and false it can be null, which is its value until
   * setIsSquare is called.
   */
  @Bindable
  protected Boolean mIsSquare;

  /**
   * Set only through setViewModel; null until then.
   */
  @Bindable
  protected ArticleContentLayoutViewModel mViewModel;

  /**
   * The subclass looks up the three views and passes them here; _localFieldCount tells the base
   * class how many observable fields it will track.
   */
  protected HomePageArticleImagePreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView imageContainer,
      LinearProgressIndicator playedProgressIndicator, ImageView previewImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageContainer = imageContainer;
    this.playedProgressIndicator = playedProgressIndicator;
    this.previewImage = previewImage;
  }

  /**
   * Abstract so the concrete binding can store the value and decide which views must be refreshed.
   */
  public abstract void setIsSquare(@Nullable Boolean isSquare);

  @Nullable
  public Boolean getIsSquare() {
    return mIsSquare;
  }

  public abstract void setViewModel(@Nullable ArticleContentLayoutViewModel viewModel);

  @Nullable
  public ArticleContentLayoutViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HomePageArticleImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageArticleImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root; a null root means nothing
    // is attached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.home_page_article_image_preview, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageArticleImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageArticleImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must place getRoot() in a view
    // hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.home_page_article_image_preview, null, false, component);
  }

  public static HomePageArticleImagePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageArticleImagePreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view instead of inflating; the view must come from
    // home_page_article_image_preview for the cast to hold.
    return (HomePageArticleImagePreviewBinding)bind(component, view, R.layout.home_page_article_image_preview);
  }
}
