/*
 * Gives typed access to the podcast episode preview layout. Its public final fields hold the
 * layout's views and the two included pill bindings, three bindable fields hold the variables the
 * layout reads, and static methods inflate the layout or attach to an already inflated view.
 * PodcastEpisodePreviewLayoutBindingImpl supplies the abstract setters, which store a variable and
 * schedule a rebind; the getters here only return the last stored reference. Callers get an
 * instance through inflate or bind, then set the view model, the podcast view model and the
 * handler.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.PodcastLayoutViewModel;
import com.velbelix.spectrumnews.viewmodel.PodcastPreviewHandler;
import com.velbelix.spectrumnews.viewmodel.PodcastViewModel;

public abstract class PodcastEpisodePreviewLayoutBinding extends ViewDataBinding {
  /**
   * Pill binding whose layout is included inside the container that is visible only while preview
   * text is shown, so this pill appears only in that case.
   */
  @NonNull
  public final PodcastPillBinding containerBlueBadgeCaption;

  /**
   * Pill binding included directly under the root layout; its root view is hidden while preview
   * text is shown, the opposite of the other pill.
   */
  @NonNull
  public final PodcastPillBinding containerBlueBadgeNoCaption;

  @NonNull
  public final ConstraintLayout layoutPodcast;

  @NonNull
  public final Flow pillFlow;

  @NonNull
  public final Space pillImageSpacer;

  @NonNull
  public final ImageView podcastImage;

  @NonNull
  public final TextView podcastLabel;

  @NonNull
  public final TextView podcastPreviewText;

  @NonNull
  public final TextView podcastTitle;

  @NonNull
  public final Barrier previewBarrier;

  /**
   * Source of the image, title, preview text, show-preview flag and episode LiveData; both pills
   * also receive it as their current podcast.
   */
  @Bindable
  protected PodcastLayoutViewModel mViewModel;

  /**
   * Click target; it is read when a click happens, not during binding.
   */
  @Bindable
  protected PodcastPreviewHandler mHandler;

  /**
   * Passed unchanged to both pill bindings.
   */
  @Bindable
  protected PodcastViewModel mPodcastViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; the implementation
   * passes six: four LiveData values and two pills.
   */
  protected PodcastEpisodePreviewLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PodcastPillBinding containerBlueBadgeCaption,
      PodcastPillBinding containerBlueBadgeNoCaption, ConstraintLayout layoutPodcast,
      Flow pillFlow, Space pillImageSpacer, ImageView podcastImage, TextView podcastLabel,
      TextView podcastPreviewText, TextView podcastTitle, Barrier previewBarrier) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerBlueBadgeCaption = containerBlueBadgeCaption;
    this.containerBlueBadgeNoCaption = containerBlueBadgeNoCaption;
    this.layoutPodcast = layoutPodcast;
    this.pillFlow = pillFlow;
    this.pillImageSpacer = pillImageSpacer;
    this.podcastImage = podcastImage;
    this.podcastLabel = podcastLabel;
    this.podcastPreviewText = podcastPreviewText;
    this.podcastTitle = podcastTitle;
    this.previewBarrier = previewBarrier;
  }

  public abstract void setViewModel(@Nullable PodcastLayoutViewModel viewModel);

  @Nullable
  public PodcastLayoutViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setHandler(@Nullable PodcastPreviewHandler handler);

  @Nullable
  public PodcastPreviewHandler getHandler() {
    return mHandler;
  }

  public abstract void setPodcastViewModel(@Nullable PodcastViewModel podcastViewModel);

  @Nullable
  public PodcastViewModel getPodcastViewModel() {
    return mPodcastViewModel;
  }

  /**
   * Uses the default binding component; with a null root the inflated view comes back without a
   * parent whatever attachToRoot says.
   */
  @NonNull
  public static PodcastEpisodePreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static PodcastEpisodePreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated, so the returned binding's views always match the
    // fields above.
    return ViewDataBinding.<PodcastEpisodePreviewLayoutBinding>inflateInternal(inflater, R.layout.podcast_episode_preview_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PodcastEpisodePreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static PodcastEpisodePreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<PodcastEpisodePreviewLayoutBinding>inflateInternal(inflater, R.layout.podcast_episode_preview_layout, null, false, component);
  }

  /**
   * Attaches to a view already inflated from podcast_episode_preview_layout, using the default
   * component; the result is cast to this type.
   */
  @NonNull
  public static PodcastEpisodePreviewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static PodcastEpisodePreviewLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PodcastEpisodePreviewLayoutBinding)bind(component, view, R.layout.podcast_episode_preview_layout);
  }
}
