/*
 * Holds view references for the measure description layout: a title, a description, a scroll view
 * and a toolbar. inflate creates the layout without attaching it, attaches it to the parent itself
 * when asked, and then calls bind. bind looks up the four required children by id and wraps them
 * with the root. If any of them is missing, bind throws a NullPointerException that names the
 * missing id's resource name.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.velbelix.spectrumnews.R;

public final class FragmentMeasureDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView measureDescriptionTextView;

  @NonNull
  public final TextView measureTitleTextView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentMeasureDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView measureDescriptionTextView, @NonNull TextView measureTitleTextView,
      @NonNull NestedScrollView scrollView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.measureDescriptionTextView = measureDescriptionTextView;
    this.measureTitleTextView = measureTitleTextView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeasureDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view is created without being attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeasureDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. Attaching is done by hand below, so a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_measure_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeasureDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up. Breaking out of the labeled block on the first
    // missing view jumps to the error path, so the exception names that view.
    missingId: {
      id = R.id.measure_description_textView;
      TextView measureDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (measureDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.measure_title_textView;
      TextView measureTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (measureTitleTextView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException.
      return new FragmentMeasureDescriptionBinding((ConstraintLayout) rootView,
          measureDescriptionTextView, measureTitleTextView, scrollView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
