/*
 * Gives typed access to a layout whose root view is itself a single TextView. bind casts the root
 * and stores that same view as both the root and the title. inflate always inflates without
 * attaching, so the parent's layout params are still applied. It then adds the view to the parent
 * by hand only when asked.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velbelix.spectrumnews.R;

public final class LiveStreamPrefHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private LiveStreamPrefHeaderBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStreamPrefHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStreamPrefHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still giving the parent keeps the parent's layout params, and
    // avoids adding the view twice when attachToParent is true.
    View root = inflater.inflate(R.layout.live_stream_pref_header, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStreamPrefHeaderBinding bind(@NonNull View rootView) {
    // Checks explicitly despite the annotation, so a null argument fails with a message naming the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root of the bound view is not a TextView.
    TextView title = (TextView) rootView;

    return new LiveStreamPrefHeaderBinding((TextView) rootView, title);
  }
}
