/*
 * Wraps the view_more_layout_button tree in typed fields. inflate builds the tree and hands it to
 * bind, which finds the title text and the alert image by id and uses the root itself as the
 * view-more button. A missing child fails at once with the resource name of the first id not
 * found.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velbelix.spectrumnews.R;

public final class ViewMoreLayoutButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonTitle;

  @NonNull
  public final RelativeLayout viewMoreButton;

  @NonNull
  public final ImageView weatherAlertButton;

  private ViewMoreLayoutButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonTitle, @NonNull RelativeLayout viewMoreButton,
      @NonNull ImageView weatherAlertButton) {
    this.rootView = rootView;
    this.buttonTitle = buttonTitle;
    this.viewMoreButton = viewMoreButton;
    this.weatherAlertButton = weatherAlertButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreLayoutButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoreLayoutButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout params; attaching happens
    // separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_more_layout_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreLayoutButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the missing view for
    // the error message.
    missingId: {
      id = R.id.buttonTitle;
      TextView buttonTitle = rootView.findViewById(id);
      if (buttonTitle == null) {
        break missingId;
      }

      // The root doubles as viewMoreButton; the cast throws ClassCastException if the layout's
      // root is not a RelativeLayout.
      RelativeLayout viewMoreButton = (RelativeLayout) rootView;

      id = R.id.weatherAlertButton;
      ImageView weatherAlertButton = rootView.findViewById(id);
      if (weatherAlertButton == null) {
        break missingId;
      }

      return new ViewMoreLayoutButtonBinding((RelativeLayout) rootView, buttonTitle, viewMoreButton,
          weatherAlertButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
