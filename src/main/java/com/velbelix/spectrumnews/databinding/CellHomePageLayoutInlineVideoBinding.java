/*
 * Abstract binding for the inline video cell layout: it keeps final references to the layout's 20
 * views and the @Bindable view model field. The concrete subclass supplies the views through the
 * protected constructor and implements setViewModel. The static inflate and bind methods create or
 * attach a binding for R.layout.cell_home_page_layout_inline_video. The overloads without a
 * component use DataBindingUtil's default component.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.InlineVideoLayoutViewModel;

/**
 * Callers use the public final view fields directly; because they are final, the view instances
 * cannot change after construction.
 */
public abstract class CellHomePageLayoutInlineVideoBinding extends ViewDataBinding {
  @NonNull
  public final Button inlineVideoArticleReferenceButton;

  @NonNull
  public final Barrier inlineVideoBarrier;

  @NonNull
  public final ConstraintLayout inlineVideoCastOverlayContentContainer;

  @NonNull
  public final TextView inlineVideoCastOverlayDeviceNameTextView;

  @NonNull
  public final CircularProgressIndicator inlineVideoCastOverlayProgressBar;

  @NonNull
  public final TextView inlineVideoDescriptionTextView;

  @NonNull
  public final TextView inlineVideoDurationTextView;

  @NonNull
  public final TextView inlineVideoFlairTextView;

  @NonNull
  public final TextView inlineVideoHeadlineTextView;

  @NonNull
  public final MaterialCardView inlineVideoMaterialCardView;

  @NonNull
  public final ConstraintLayout inlineVideoNonPlayingContentContainer;

  @NonNull
  public final FrameLayout inlineVideoPlayingContainer;

  @NonNull
  public final ImageView inlineVideoThumbnailImageView;

  @NonNull
  public final ImageView inlineVideoThumbnailImageViewCastOverlay;

  @NonNull
  public final ImageView inlineVideoTimeIconImageView;

  @NonNull
  public final TextView inlineVideoTimeTextView;

  @NonNull
  public final ConstraintLayout playButtonContainer;

  @NonNull
  public final ImageView playButtonIconView;

  @NonNull
  public final TextView playButtonLabelView;

  @NonNull
  public final LinearProgressIndicator playedProgressIndicator;

  /**
   * The subclass's setViewModel writes this field, and getViewModel returns it without any
   * copying.
   */
  @Bindable
  protected InlineVideoLayoutViewModel mViewModel;

  /**
   * The views arrive already located, in this order, and are stored once; _localFieldCount goes to
   * ViewDataBinding to size the slots for observed fields.
   */
  protected CellHomePageLayoutInlineVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button inlineVideoArticleReferenceButton, Barrier inlineVideoBarrier,
      ConstraintLayout inlineVideoCastOverlayContentContainer,
      TextView inlineVideoCastOverlayDeviceNameTextView,
      CircularProgressIndicator inlineVideoCastOverlayProgressBar,
      TextView inlineVideoDescriptionTextView, TextView inlineVideoDurationTextView,
      TextView inlineVideoFlairTextView, TextView inlineVideoHeadlineTextView,
      MaterialCardView inlineVideoMaterialCardView,
      ConstraintLayout inlineVideoNonPlayingContentContainer,
      FrameLayout inlineVideoPlayingContainer, ImageView inlineVideoThumbnailImageView,
      ImageView inlineVideoThumbnailImageViewCastOverlay, ImageView inlineVideoTimeIconImageView,
      TextView inlineVideoTimeTextView, ConstraintLayout playButtonContainer,
      ImageView playButtonIconView, TextView playButtonLabelView,
      LinearProgressIndicator playedProgressIndicator) {
    // The base class must be set up before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.inlineVideoArticleReferenceButton = inlineVideoArticleReferenceButton;
    this.inlineVideoBarrier = inlineVideoBarrier;
    this.inlineVideoCastOverlayContentContainer = inlineVideoCastOverlayContentContainer;
    this.inlineVideoCastOverlayDeviceNameTextView = inlineVideoCastOverlayDeviceNameTextView;
    this.inlineVideoCastOverlayProgressBar = inlineVideoCastOverlayProgressBar;
    this.inlineVideoDescriptionTextView = inlineVideoDescriptionTextView;
    this.inlineVideoDurationTextView = inlineVideoDurationTextView;
    this.inlineVideoFlairTextView = inlineVideoFlairTextView;
    this.inlineVideoHeadlineTextView = inlineVideoHeadlineTextView;
    this.inlineVideoMaterialCardView = inlineVideoMaterialCardView;
    this.inlineVideoNonPlayingContentContainer = inlineVideoNonPlayingContentContainer;
    this.inlineVideoPlayingContainer = inlineVideoPlayingContainer;
    this.inlineVideoThumbnailImageView = inlineVideoThumbnailImageView;
    this.inlineVideoThumbnailImageViewCastOverlay = inlineVideoThumbnailImageViewCastOverlay;
    this.inlineVideoTimeIconImageView = inlineVideoTimeIconImageView;
    this.inlineVideoTimeTextView = inlineVideoTimeTextView;
    this.playButtonContainer = playButtonContainer;
    this.playButtonIconView = playButtonIconView;
    this.playButtonLabelView = playButtonLabelView;
    this.playedProgressIndicator = playedProgressIndicator;
  }

  /**
   * Implemented by the subclass, which stores the value in mViewModel.
   */
  public abstract void setViewModel(InlineVideoLayoutViewModel viewModel);

  public InlineVideoLayoutViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component; attachToRoot decides whether the inflated view is
   * added to root.
   */
  public static CellHomePageLayoutInlineVideoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomePageLayoutInlineVideoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the cell layout and returns its binding, cast to this type.
    return ViewDataBinding.<CellHomePageLayoutInlineVideoBinding>inflateInternal(inflater, R.layout.cell_home_page_layout_inline_video, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  public static CellHomePageLayoutInlineVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomePageLayoutInlineVideoBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false, so the inflated view is left detached.
    return ViewDataBinding.<CellHomePageLayoutInlineVideoBinding>inflateInternal(inflater, R.layout.cell_home_page_layout_inline_video, null, false, component);
  }

  /**
   * Binds a view that already exists, using the default component.
   */
  public static CellHomePageLayoutInlineVideoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomePageLayoutInlineVideoBinding bind(View view, Object component) {
    // The view is expected to come from cell_home_page_layout_inline_video, because the returned
    // binding is cast to this type.
    return (CellHomePageLayoutInlineVideoBinding)bind(component, view, R.layout.cell_home_page_layout_inline_video);
  }
}
