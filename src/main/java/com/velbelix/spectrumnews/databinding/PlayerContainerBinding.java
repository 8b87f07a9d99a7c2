/*
 * Binds a layout whose root is itself the fragment container for the stream player. rootView and
 * streamPlayerContainer therefore refer to the same FragmentContainerView, and no child lookup
 * takes place.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.velbelix.spectrumnews.R;

public final class PlayerContainerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView streamPlayerContainer;

  private PlayerContainerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView streamPlayerContainer) {
    this.rootView = rootView;
    this.streamPlayerContainer = streamPlayerContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. The attach step below throws NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.player_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerContainerBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime, so a null root is caught here with a
    // message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than looked up. A root of any other type fails with
    // ClassCastException instead of a missing-view exception.
    FragmentContainerView streamPlayerContainer = (FragmentContainerView) rootView;

    return new PlayerContainerBinding((FragmentContainerView) rootView, streamPlayerContainer);
  }
}
