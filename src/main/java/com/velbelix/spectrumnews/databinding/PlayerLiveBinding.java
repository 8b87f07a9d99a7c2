/*
 * Binds a live-player layout whose root FrameLayout is exposed both by getRoot() and as
 * playerLive, together with one required child TextView. The inflate overloads end in bind, which
 * casts the root and then checks that single child.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbelix.spectrumnews.R;

public final class PlayerLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout playerLive;

  @NonNull
  public final TextView videoPlayingInPipTextView;

  private PlayerLiveBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout playerLive,
      @NonNull TextView videoPlayingInPipTextView) {
    this.rootView = rootView;
    this.playerLive = playerLive;
    this.videoPlayingInPipTextView = videoPlayingInPipTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.player_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first, so a root of the wrong type throws ClassCastException before
      // the child lookup. After it, playerLive and rootView are the same object.
      FrameLayout playerLive = (FrameLayout) rootView;

      id = R.id.video_playing_in_pip_textView;
      // This is the only required child. If it is absent, id still holds its value and the
      // exception below names video_playing_in_pip_textView.
      TextView videoPlayingInPipTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayingInPipTextView == null) {
        break missingId;
      }

      return new PlayerLiveBinding((FrameLayout) rootView, playerLive, videoPlayingInPipTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
