/*
 * Gives typed access to the five views of the weather_article layout and stores the
 * ArticlePreviewViewModel bound into them. Instances are created by inflating the layout or by
 * binding an inflated view, and every path passes the same layout id to ViewDataBinding. Only the
 * setter is abstract, so the subclass handles how a new model is observed and redrawn.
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
import com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel;

public abstract class WeatherArticleBinding extends ViewDataBinding {
  @NonNull
  public final TextView details;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final TextView titleField;

  @NonNull
  public final ImageView typeIcon;

  /**
   * Written through setObj in the subclass; getObj reads it without any locking.
   */
  @Bindable
  protected ArticlePreviewViewModel mObj;

  /**
   * The child views arrive already found in the inflated tree and are kept as final fields;
   * _localFieldCount is the number of observed fields that ViewDataBinding tracks.
   */
  protected WeatherArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView details, ImageView imageView, ConstraintLayout layout_2, TextView titleField,
      ImageView typeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.details = details;
    this.imageView = imageView;
    this.layout_2 = layout_2;
    this.titleField = titleField;
    this.typeIcon = typeIcon;
  }

  public abstract void setObj(@Nullable ArticlePreviewViewModel obj);

  @Nullable
  public ArticlePreviewViewModel getObj() {
    return mObj;
  }

  @NonNull
  public static WeatherArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeatherArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout params.
    return ViewDataBinding.<WeatherArticleBinding>inflateInternal(inflater, R.layout.weather_article, root, attachToRoot, component);
  }

  @NonNull
  public static WeatherArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeatherArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating without a parent means the root view gets no container layout params.
    return ViewDataBinding.<WeatherArticleBinding>inflateInternal(inflater, R.layout.weather_article, null, false, component);
  }

  public static WeatherArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WeatherArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses the binding already attached to the view, if any, before creating a new one for this
    // layout.
    return (WeatherArticleBinding)bind(component, view, R.layout.weather_article);
  }
}
