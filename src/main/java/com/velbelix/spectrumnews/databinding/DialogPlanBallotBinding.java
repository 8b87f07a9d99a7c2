/*
 * Holds typed references to the views of the plan-ballot dialog: a card with a title, a body, a
 * star image and a single okay button. inflate creates the layout and passes its root to bind.
 * bind resolves the four children by id and throws, naming the first one missing, so no binding is
 * returned with a null field.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbelix.spectrumnews.R;

public final class DialogPlanBallotBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final Button okayButton;

  @NonNull
  public final ImageView starImageView;

  @NonNull
  public final TextView titleTextView;

  private DialogPlanBallotBinding(@NonNull CardView rootView, @NonNull TextView bodyTextView,
      @NonNull Button okayButton, @NonNull ImageView starImageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.okayButton = okayButton;
    this.starImageView = starImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlanBallotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root keeps no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlanBallotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added manually when requested; doing so with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_plan_ballot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlanBallotBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failing one can be reported.
    int id;
    // Each lookup stores its id before checking it, so breaking out leaves the failing id ready
    // for the message below.
    missingId:  {
      id = R.id.body_textView;
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.okay_button;
      Button okayButton = ViewBindings.findChildViewById(rootView, id);
      if (okayButton == null) {
        break missingId;
      }

      id = R.id.star_imageView;
      ImageView starImageView = ViewBindings.findChildViewById(rootView, id);
      if (starImageView == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new DialogPlanBallotBinding((CardView) rootView, bodyTextView, okayButton,
          starImageView, titleTextView);
    }
    // getResourceName gives the readable name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
