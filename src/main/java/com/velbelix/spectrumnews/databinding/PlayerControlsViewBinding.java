/*
 * Gives typed access to the stream player's controls: several image buttons, a play/pause image,
 * position, duration and title text, a seek bar, a circular progress indicator and a shade view.
 * Unlike the other bindings here, its root is not the inflated layout's own top view. Instead it
 * is the parent ViewGroup the layout is inflated into, so the controls become children of whatever
 * container the caller supplies. bind walks thirteen required IDs in a fixed order and throws on
 * the first one missing.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.velbelix.spectrumnews.R;

public final class PlayerControlsViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because bind accepts any View and stores it uncast, whether that is the
   * container the controls were inflated into or one passed in directly.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton closePlayerButton;

  @NonNull
  public final ImageButton fullscreenButton;

  @NonNull
  public final ImageButton streamClosedCaptionButton;

  @NonNull
  public final LinearLayout streamDurationContainer;

  @NonNull
  public final TextView streamDurationText;

  @NonNull
  public final ImageButton streamMuteButton;

  @NonNull
  public final ImageView streamPausePlayButton;

  @NonNull
  public final ImageButton streamPipButton;

  @NonNull
  public final TextView streamPositionText;

  @NonNull
  public final CircularProgressIndicator streamProgressBar;

  @NonNull
  public final DefaultTimeBar streamSeekBar;

  @NonNull
  public final View streamShadeBackground;

  @NonNull
  public final TextView streamTitleText;

  private PlayerControlsViewBinding(@NonNull View rootView,
      @NonNull ImageButton closePlayerButton, @NonNull ImageButton fullscreenButton,
      @NonNull ImageButton streamClosedCaptionButton,
      @NonNull LinearLayout streamDurationContainer, @NonNull TextView streamDurationText,
      @NonNull ImageButton streamMuteButton, @NonNull ImageView streamPausePlayButton,
      @NonNull ImageButton streamPipButton, @NonNull TextView streamPositionText,
      @NonNull CircularProgressIndicator streamProgressBar,
      @NonNull DefaultTimeBar streamSeekBar, @NonNull View streamShadeBackground,
      @NonNull TextView streamTitleText) {
    this.rootView = rootView;
    this.closePlayerButton = closePlayerButton;
    this.fullscreenButton = fullscreenButton;
    this.streamClosedCaptionButton = streamClosedCaptionButton;
    this.streamDurationContainer = streamDurationContainer;
    this.streamDurationText = streamDurationText;
    this.streamMuteButton = streamMuteButton;
    this.streamPausePlayButton = streamPausePlayButton;
    this.streamPipButton = streamPipButton;
    this.streamPositionText = streamPositionText;
    this.streamProgressBar = streamProgressBar;
    this.streamSeekBar = streamSeekBar;
    this.streamShadeBackground = streamShadeBackground;
    this.streamTitleText = streamTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached overload here. parent is required because the inflated views are added
   * straight into it.
   */
  @NonNull
  public static PlayerControlsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This runtime guard is needed because the NonNull annotation is not enforced. A null parent
    // fails here with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent at once, so no separate
    // addView step is needed. The binding is then built on parent itself.
    inflater.inflate(R.layout.player_controls_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PlayerControlsViewBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so the exception after the block names the first absent control.
    // For example, if only the title text is missing, twelve lookups succeed and stream_title_text
    // is reported.
    int id;
    missingId: {
      id = R.id.close_player_button;
      ImageButton closePlayerButton = ViewBindings.findChildViewById(rootView, id);
      if (closePlayerButton == null) {
        break missingId;
      }

      id = R.id.fullscreen_button;
      ImageButton fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.stream_closed_caption_button;
      ImageButton streamClosedCaptionButton = ViewBindings.findChildViewById(rootView, id);
      if (streamClosedCaptionButton == null) {
        break missingId;
      }

      id = R.id.stream_duration_container;
      LinearLayout streamDurationContainer = ViewBindings.findChildViewById(rootView, id);
      if (streamDurationContainer == null) {
        break missingId;
      }

      id = R.id.stream_duration_text;
      TextView streamDurationText = ViewBindings.findChildViewById(rootView, id);
      if (streamDurationText == null) {
        break missingId;
      }

      id = R.id.stream_mute_button;
      ImageButton streamMuteButton = ViewBindings.findChildViewById(rootView, id);
      if (streamMuteButton == null) {
        break missingId;
      }

      id = R.id.stream_pause_play_button;
      // Typed as ImageView rather than ImageButton like the neighbouring controls, so only
      // ImageView members are available through this field.
      ImageView streamPausePlayButton = ViewBindings.findChildViewById(rootView, id);
      if (streamPausePlayButton == null) {
        break missingId;
      }

      id = R.id.stream_pip_button;
      ImageButton streamPipButton = ViewBindings.findChildViewById(rootView, id);
      if (streamPipButton == null) {
        break missingId;
      }

      id = R.id.stream_position_text;
      TextView streamPositionText = ViewBindings.findChildViewById(rootView, id);
      if (streamPositionText == null) {
        break missingId;
      }

      id = R.id.stream_progress_bar;
      CircularProgressIndicator streamProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (streamProgressBar == null) {
        break missingId;
      }

      id = R.id.stream_seek_bar;
      // DefaultTimeBar comes from the ExoPlayer UI library. The view with this ID must be that
      // class or a subclass, otherwise the assignment throws ClassCastException.
      DefaultTimeBar streamSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (streamSeekBar == null) {
        break missingId;
      }

      id = R.id.stream_shade_background;
      View streamShadeBackground = ViewBindings.findChildViewById(rootView, id);
      if (streamShadeBackground == null) {
        break missingId;
      }

      id = R.id.stream_title_text;
      TextView streamTitleText = ViewBindings.findChildViewById(rootView, id);
      if (streamTitleText == null) {
        break missingId;
      }

      // The root is stored unchanged, with no cast, so any View containing all thirteen IDs can be
      // bound.
      return new PlayerControlsViewBinding(rootView, closePlayerButton, fullscreenButton,
          streamClosedCaptionButton, streamDurationContainer, streamDurationText, streamMuteButton,
          streamPausePlayButton, streamPipButton, streamPositionText, streamProgressBar,
          streamSeekBar, streamShadeBackground, streamTitleText);
    }
    // Resolves the failing ID through the root's resources to its full name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
