/*
 * Declares the flair text, preview image and video mark of the article_image_preview layout and
 * holds its ArticlePreviewViewModel. All inflate overloads reach inflateInternal with that layout
 * id, using the DataBindingUtil default component when none is given, and bind wraps a view
 * already inflated from it. The concrete subclass implements setViewModel and observes the model's
 * LiveData to drive the three views.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel;

/**
 * Binding for the image part of an article preview: the picture, a play mark when the article
 * has a video, and the flair label.
 */
public abstract class ArticleImagePreviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView previewFlair;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView previewVideoIndicator;

  /**
   * Set through setViewModel, which marks the model dirty so its LiveData are re-read and
   * re-observed on the next pass.
   */
  @Bindable
  protected ArticlePreviewViewModel mViewModel;

  /**
   * The subclass passes the three views after mapping them from the inflated layout.
   */
  protected ArticleImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView previewFlair, ImageView previewImage, ImageView previewVideoIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewFlair = previewFlair;
    this.previewImage = previewImage;
    this.previewVideoIndicator = previewVideoIndicator;
  }

  public abstract void setViewModel(@Nullable ArticlePreviewViewModel viewModel);

  @Nullable
  public ArticlePreviewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ArticleImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArticleImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends its layout parameters to the new view.
    return ViewDataBinding.<ArticleImagePreviewBinding>inflateInternal(inflater, R.layout.article_image_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ArticleImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArticleImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is detached.
    return ViewDataBinding.<ArticleImagePreviewBinding>inflateInternal(inflater, R.layout.article_image_preview, null, false, component);
  }

  public static ArticleImagePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleImagePreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a hierarchy already inflated from this layout instead of creating a new one.
    return (ArticleImagePreviewBinding)bind(component, view, R.layout.article_image_preview);
  }
}
