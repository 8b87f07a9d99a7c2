/*
 * Binds a layout whose root is a PlayerControlsView and exposes it twice, as getRoot() and as
 * exoControllerPlaceholder, since both fields hold the same instance. Nothing beneath the root is
 * looked up, so binding only checks for null and casts.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.stream.player.PlayerControlsView;

public final class PlayerControlsContainerBinding implements ViewBinding {
  @NonNull
  private final PlayerControlsView rootView;

  @NonNull
  public final PlayerControlsView exoControllerPlaceholder;

  private PlayerControlsContainerBinding(@NonNull PlayerControlsView rootView,
      @NonNull PlayerControlsView exoControllerPlaceholder) {
    this.rootView = rootView;
    this.exoControllerPlaceholder = exoControllerPlaceholder;
  }

  @Override
  @NonNull
  public PlayerControlsView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. With attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.player_controls_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerControlsContainerBinding bind(@NonNull View rootView) {
    // This check exists because the NonNull annotation is not enforced at runtime. A null root
    // fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a PlayerControlsView throws ClassCastException here.
    PlayerControlsView exoControllerPlaceholder = (PlayerControlsView) rootView;

    return new PlayerControlsContainerBinding((PlayerControlsView) rootView,
        exoControllerPlaceholder);
  }
}
