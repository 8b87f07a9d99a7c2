/*
 * Declares the binding for an article widget layout showing an image, a title and a subtitle
 * arranged by a constraint Flow helper. Two bindable variables drive it: a NewsWidgetViewModel
 * supplying the content and a HomePageHeaderHandler for the layout's interactions, each stored by
 * a setter defined in a subclass. Instances come from the inflate methods or from bind on a view
 * inflated from article_widget.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.HomePageHeaderHandler;
import com.velbelix.spectrumnews.viewmodel.widget.NewsWidgetViewModel;

public abstract class ArticleWidgetBinding extends ViewDataBinding {
  @NonNull
  public final Flow articleFlow;

  @NonNull
  public final ImageView articleImageView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout titleSubtitleLayout;

  @NonNull
  public final TextView titleTextView;

  /**
   * Backing value for getHandler; it stays null until setHandler is called.
   */
  @Bindable
  protected HomePageHeaderHandler mHandler;

  /**
   * Backing value for getObj, holding the content the layout shows; it stays null until setObj is
   * called.
   */
  @Bindable
  protected NewsWidgetViewModel mObj;

  protected ArticleWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Flow articleFlow, ImageView articleImageView, TextView subtitle,
      LinearLayout titleSubtitleLayout, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleFlow = articleFlow;
    this.articleImageView = articleImageView;
    this.subtitle = subtitle;
    this.titleSubtitleLayout = titleSubtitleLayout;
    this.titleTextView = titleTextView;
  }

  /**
   * Implementations store the handler and schedule a rebind rather than updating views right away.
   */
  public abstract void setHandler(@Nullable HomePageHeaderHandler handler);

  @Nullable
  public HomePageHeaderHandler getHandler() {
    return mHandler;
  }

  /**
   * Implementations store the model and schedule a rebind; the views update on the next binding
   * pass.
   */
  public abstract void setObj(@Nullable NewsWidgetViewModel obj);

  @Nullable
  public NewsWidgetViewModel getObj() {
    return mObj;
  }

  @NonNull
  public static ArticleWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so custom binding adapters registered there
    // apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArticleWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed article_widget layout and returns the binding registered for it;
    // attachToRoot follows normal LayoutInflater rules.
    return ViewDataBinding.<ArticleWidgetBinding>inflateInternal(inflater, R.layout.article_widget, root, attachToRoot, component);
  }

  @NonNull
  public static ArticleWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArticleWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view is left detached and its layout params are not resolved
    // against any container.
    return ViewDataBinding.<ArticleWidgetBinding>inflateInternal(inflater, R.layout.article_widget, null, false, component);
  }

  public static ArticleWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from article_widget.
    return (ArticleWidgetBinding)bind(component, view, R.layout.article_widget);
  }
}
