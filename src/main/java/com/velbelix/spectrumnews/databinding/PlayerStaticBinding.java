/*
 * Binds the static player layout: a ConstraintLayout root exposed both by getRoot() and as
 * staticPlayerLayout. It holds three image views, a duration text view, a nested ConstraintLayout
 * and a circular progress indicator. The inflate overloads end in bind, which checks the required
 * children in a fixed order and casts the root partway through. A returned binding therefore has
 * every view present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.velbelix.spectrumnews.R;

public final class PlayerStaticBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView playImageView;

  @NonNull
  public final TextView staticPlayerDurationView;

  @NonNull
  public final ImageView staticPlayerIconView;

  @NonNull
  public final ImageView staticPlayerImageView;

  @NonNull
  public final ConstraintLayout staticPlayerLayout;

  @NonNull
  public final ConstraintLayout staticPlayerPlayButton;

  @NonNull
  public final CircularProgressIndicator streamProgressBar;

  private PlayerStaticBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView playImageView,
      @NonNull TextView staticPlayerDurationView, @NonNull ImageView staticPlayerIconView,
      @NonNull ImageView staticPlayerImageView, @NonNull ConstraintLayout staticPlayerLayout,
      @NonNull ConstraintLayout staticPlayerPlayButton,
      @NonNull CircularProgressIndicator streamProgressBar) {
    this.rootView = rootView;
    this.playImageView = playImageView;
    this.staticPlayerDurationView = staticPlayerDurationView;
    this.staticPlayerIconView = staticPlayerIconView;
    this.staticPlayerImageView = staticPlayerImageView;
    this.staticPlayerLayout = staticPlayerLayout;
    this.staticPlayerPlayButton = staticPlayerPlayButton;
    this.streamProgressBar = streamProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStaticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached only on request. A null parent with
    // attachToParent true fails inside addView.
    View root = inflater.inflate(R.layout.player_static, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStaticBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the first of six child lookups, and the first required ID found missing is the one
      // reported. For example, with both the play image and the progress bar absent, only
      // play_imageView is named.
      id = R.id.play_imageView;
      ImageView playImageView = ViewBindings.findChildViewById(rootView, id);
      if (playImageView == null) {
        break missingId;
      }

      id = R.id.static_player_duration_view;
      TextView staticPlayerDurationView = ViewBindings.findChildViewById(rootView, id);
      if (staticPlayerDurationView == null) {
        break missingId;
      }

      id = R.id.static_player_icon_view;
      ImageView staticPlayerIconView = ViewBindings.findChildViewById(rootView, id);
      if (staticPlayerIconView == null) {
        break missingId;
      }

      id = R.id.static_player_image_view;
      ImageView staticPlayerImageView = ViewBindings.findChildViewById(rootView, id);
      if (staticPlayerImageView == null) {
        break missingId;
      }

      // The root cast sits between lookups. If the first four children exist but the root is not a
      // ConstraintLayout, ClassCastException is thrown here instead of a missing-view exception.
      // The last two lookups then never run.
      ConstraintLayout staticPlayerLayout = (ConstraintLayout) rootView;

      id = R.id.static_player_play_button;
      // A nested ConstraintLayout found under the root, distinct from staticPlayerLayout, which is
      // the root itself.
      ConstraintLayout staticPlayerPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (staticPlayerPlayButton == null) {
        break missingId;
      }

      id = R.id.stream_progress_bar;
      // Uses the same ID name as the progress bar in PlayerControlsViewBinding. Each bind resolves
      // it only under the root it was given.
      CircularProgressIndicator streamProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (streamProgressBar == null) {
        break missingId;
      }

      // Reached only once every lookup succeeded and the root cast passed. Here staticPlayerLayout
      // and rootView are the same object.
      return new PlayerStaticBinding((ConstraintLayout) rootView, playImageView,
          staticPlayerDurationView, staticPlayerIconView, staticPlayerImageView,
          staticPlayerLayout, staticPlayerPlayButton, streamProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
