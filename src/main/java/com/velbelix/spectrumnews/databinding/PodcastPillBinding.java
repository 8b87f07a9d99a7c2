/*
 * Gives typed access to the pill layout that the preview layout includes twice. Fields expose the
 * pill's views, and two bindable fields hold the variables the pill reads. The preview binding
 * pushes its PodcastLayoutViewModel in through setCurrentPodcast and its PodcastViewModel through
 * setPodcastViewModel, then runs the pill's bindings in the same pass. The getters return whatever
 * was last stored, and the static inflate and bind methods create or attach the pill layout.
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
import com.velbelix.spectrumnews.viewmodel.PodcastLayoutViewModel;
import com.velbelix.spectrumnews.viewmodel.PodcastViewModel;

public abstract class PodcastPillBinding extends ViewDataBinding {
  /**
   * A view inside the pill layout itself, not the included binding that the preview binding
   * exposes under the same name.
   */
  @NonNull
  public final ConstraintLayout containerBlueBadgeNoCaption;

  @NonNull
  public final TextView listeningStatusNoCaption;

  @NonNull
  public final ImageView podcastMicrophoneNoCaption;

  @NonNull
  public final TextView timeRemainingNoCaption;

  @NonNull
  public final View viewVerticalBarNoCaption;

  /**
   * Receives the preview binding's view model whenever that model changes or all bindings are
   * invalidated.
   */
  @Bindable
  protected PodcastLayoutViewModel mCurrentPodcast;

  /**
   * Receives the same PodcastViewModel instance that was set on the preview binding.
   */
  @Bindable
  protected PodcastViewModel mPodcastViewModel;

  protected PodcastPillBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerBlueBadgeNoCaption, TextView listeningStatusNoCaption,
      ImageView podcastMicrophoneNoCaption, TextView timeRemainingNoCaption,
      View viewVerticalBarNoCaption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerBlueBadgeNoCaption = containerBlueBadgeNoCaption;
    this.listeningStatusNoCaption = listeningStatusNoCaption;
    this.podcastMicrophoneNoCaption = podcastMicrophoneNoCaption;
    this.timeRemainingNoCaption = timeRemainingNoCaption;
    this.viewVerticalBarNoCaption = viewVerticalBarNoCaption;
  }

  /**
   * The preview binding calls this on both pill instances with the same model, so the two pills
   * always hold the same current podcast.
   */
  public abstract void setCurrentPodcast(@Nullable PodcastLayoutViewModel currentPodcast);

  @Nullable
  public PodcastLayoutViewModel getCurrentPodcast() {
    return mCurrentPodcast;
  }

  public abstract void setPodcastViewModel(@Nullable PodcastViewModel podcastViewModel);

  @Nullable
  public PodcastViewModel getPodcastViewModel() {
    return mPodcastViewModel;
  }

  /**
   * Uses the default binding component; with a null root the pill view comes back without a parent
   * whatever attachToRoot says.
   */
  @NonNull
  public static PodcastPillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static PodcastPillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fixing R.layout.podcast_pill guarantees the created views match the fields declared above.
    return ViewDataBinding.<PodcastPillBinding>inflateInternal(inflater, R.layout.podcast_pill, root, attachToRoot, component);
  }

  @NonNull
  public static PodcastPillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static PodcastPillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<PodcastPillBinding>inflateInternal(inflater, R.layout.podcast_pill, null, false, component);
  }

  @NonNull
  public static PodcastPillBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static PodcastPillBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from podcast_pill and casts the result to this type.
    return (PodcastPillBinding)bind(component, view, R.layout.podcast_pill);
  }
}
