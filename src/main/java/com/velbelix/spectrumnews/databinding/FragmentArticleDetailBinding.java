/*
 * Gives typed access to the article detail screen's layout (R.layout.fragment_article_detail). It
 * holds final references to its views and to the nested bindings of included parts, plus protected
 * bindable slots for two view models and three handlers. The concrete subclass implements each
 * setter, and each getter only returns the slot that setter writes to. The static inflate
 * overloads build the layout from a LayoutInflater, while bind wraps a view that is already
 * inflated. Every overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes one.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.adapters.ArticleSelectionHandler;
import com.velbelix.spectrumnews.utils.ImageViewHandler;
import com.velbelix.spectrumnews.viewmodel.PodcastPreviewHandler;
import com.velbelix.spectrumnews.viewmodel.PodcastViewModel;
import com.velbelix.spectrumnews.viewmodel.article.ArticleDetailViewModel;

public abstract class FragmentArticleDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout articleBylines;

  @NonNull
  public final ConstraintLayout articleDetailContentContainer;

  @NonNull
  public final ConstraintLayout articleDetailsContainer;

  /**
   * Held as a binding object rather than a view, so the error section's own views are reached
   * through this field's members.
   */
  @NonNull
  public final DefaultErrorBinding articleDetailsError;

  @NonNull
  public final ImageView articleImage;

  @NonNull
  public final TextView articlePublishInfo;

  @NonNull
  public final NestedScrollView articleScrollView;

  @NonNull
  public final ConstraintLayout articleScrollViewContentContainer;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final WebView articleWebView;

  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final TextView imageCaption;

  @NonNull
  public final FragmentContainerView inAppPipContainer;

  /**
   * The bindable slots are protected so the subclass setters can store into them, and the public
   * getters read them back. Each one is null until a setter or the subclass assigns it.
   */
  @Bindable
  protected PodcastViewModel mPodcastViewModel;

  @Bindable
  protected ArticleSelectionHandler mHandler;

  @Bindable
  protected ArticleDetailViewModel mViewModel;

  @Bindable
  protected ImageViewHandler mImageHandler;

  @Bindable
  protected PodcastPreviewHandler mPodcastPreviewHandler;

  /**
   * Like articleDetailsError, this is a nested binding, not a single view.
   */
  @NonNull
  public final PodcastEpisodePreviewLayoutBinding podcastLayout;

  @NonNull
  public final ImageView publishIcon;

  @NonNull
  public final ImageView publisherIcon;

  @NonNull
  public final LinearLayout relatedArticles;

  @NonNull
  public final TextView relatedTitle;

  @NonNull
  public final RetrievingStateBinding retrievingView;

  @NonNull
  public final TextView spectrumPartner;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TrialSignInReminderBinding trialReminder;

  @Nullable
  public final androidx.fragment.app.FragmentContainerView vodContainer;

  /**
   * Passes the binding component, root view and local field count to ViewDataBinding unchanged,
   * then copies each view or nested binding into its same-named final field. Because the views
   * arrive only as arguments, the parameter order must match the order the subclass uses when it
   * calls this constructor.
   */
  protected FragmentArticleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout articleBylines, ConstraintLayout articleDetailContentContainer,
      ConstraintLayout articleDetailsContainer, DefaultErrorBinding articleDetailsError,
      ImageView articleImage, TextView articlePublishInfo, NestedScrollView articleScrollView,
      ConstraintLayout articleScrollViewContentContainer, TextView articleTitle,
      WebView articleWebView, Barrier contentBarrier, TextView copyright, TextView imageCaption,
      FragmentContainerView inAppPipContainer, PodcastEpisodePreviewLayoutBinding podcastLayout,
      ImageView publishIcon, ImageView publisherIcon, LinearLayout relatedArticles,
      TextView relatedTitle, RetrievingStateBinding retrievingView, TextView spectrumPartner,
      MaterialToolbar toolbar, TrialSignInReminderBinding trialReminder,
      FragmentContainerView vodContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleBylines = articleBylines;
    this.articleDetailContentContainer = articleDetailContentContainer;
    this.articleDetailsContainer = articleDetailsContainer;
    this.articleDetailsError = articleDetailsError;
    this.articleImage = articleImage;
    this.articlePublishInfo = articlePublishInfo;
    this.articleScrollView = articleScrollView;
    this.articleScrollViewContentContainer = articleScrollViewContentContainer;
    this.articleTitle = articleTitle;
    this.articleWebView = articleWebView;
    this.contentBarrier = contentBarrier;
    this.copyright = copyright;
    this.imageCaption = imageCaption;
    this.inAppPipContainer = inAppPipContainer;
    this.podcastLayout = podcastLayout;
    this.publishIcon = publishIcon;
    this.publisherIcon = publisherIcon;
    this.relatedArticles = relatedArticles;
    this.relatedTitle = relatedTitle;
    this.retrievingView = retrievingView;
    this.spectrumPartner = spectrumPartner;
    this.toolbar = toolbar;
    this.trialReminder = trialReminder;
    this.vodContainer = vodContainer;
  }

  /**
   * Abstract, so the concrete subclass decides how storing the podcast view model updates the
   * layout.
   */
  public abstract void setPodcastViewModel(@Nullable PodcastViewModel podcastViewModel);

  /**
   * Returns the stored slot as is, and gives null if nothing has been set.
   */
  @Nullable
  public PodcastViewModel getPodcastViewModel() {
    return mPodcastViewModel;
  }

  @Nullable
  public ArticleSelectionHandler getHandler() {
    return mHandler;
  }

  public abstract void setHandler(@Nullable ArticleSelectionHandler handler);

  @Nullable
  public ArticleDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable ArticleDetailViewModel viewModel);

  @Nullable
  public ImageViewHandler getImageHandler() {
    return mImageHandler;
  }

  public abstract void setImageHandler(@Nullable ImageViewHandler imageHandler);

  @Nullable
  public PodcastPreviewHandler getPodcastPreviewHandler() {
    return mPodcastPreviewHandler;
  }

  public abstract void setPodcastPreviewHandler(@Nullable PodcastPreviewHandler podcastPreviewHandler);

  /**
   * The default-component route is used here. If parent is given and attachToParent is false, the
   * parent only supplies layout parameters. If attachToParent is true, the root view is added to
   * parent.
   */
  @NonNull
  public static FragmentArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id fixes which layout is inflated, so the returned object always matches
    // fragment_article_detail.
    return ViewDataBinding.<FragmentArticleDetailBinding>inflateInternal(inflater, R.layout.fragment_article_detail, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentArticleDetailBinding>inflateInternal(inflater, R.layout.fragment_article_detail, null, false, component);
  }

  /**
   * For a view that already exists, such as a fragment's root, instead of inflating a new one.
   */
  public static FragmentArticleDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArticleDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is looked up by the layout id, and its result is cast to this type. The
    // view must therefore come from fragment_article_detail.
    return (FragmentArticleDetailBinding)bind(component, view, R.layout.fragment_article_detail);
  }
}
