/*
 * Finds the feedback screen's web view and toolbar in an inflated layout and keeps them in final
 * fields, together with the root LinearLayout. inflate builds the view tree and passes it to bind.
 * bind throws a NullPointerException that names the first required id it cannot find.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbelix.spectrumnews.R;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView feedbackWebView;

  @NonNull
  public final ToolbarBinding toolbar;

  private FragmentFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull WebView feedbackWebView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.feedbackWebView = feedbackWebView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and then adds the view itself, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of the labeled block while id still holds the id that failed,
    // and the error message reports that id.
    missingId: {
      id = R.id.feedback_webView;
      WebView feedbackWebView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackWebView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so it is wrapped in its own binding.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast requires the layout's root view to be a LinearLayout.
      return new FragmentFeedbackBinding((LinearLayout) rootView, feedbackWebView,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
