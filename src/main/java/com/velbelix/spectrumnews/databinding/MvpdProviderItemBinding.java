/*
 * Gives typed access to a layout whose root is a single ImageView and has no other referenced
 * views. inflate always inflates without attaching, so the parent's layout params apply, and adds
 * the view to the parent by hand only when asked. bind checks for null and casts the root.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velbelix.spectrumnews.R;

public final class MvpdProviderItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private MvpdProviderItemBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MvpdProviderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MvpdProviderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false keeps its layout params without attaching, so the
    // addView below cannot add the view twice.
    View root = inflater.inflate(R.layout.mvpd_provider_item, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MvpdProviderItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Checks explicitly despite the annotation, so a null argument fails with a message naming
      // the parameter.
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not an ImageView.
    return new MvpdProviderItemBinding((ImageView) rootView);
  }
}
