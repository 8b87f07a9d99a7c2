/*
 * Holds typed references to the views of the missing-webview dialog: a card with a title, a body,
 * an info image, and okay and cancel buttons. The inflate overloads build the layout and then hand
 * its root to bind. bind looks up each child by id in a fixed order and throws on the first one
 * that is absent, so a returned binding always has every field set.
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

public final class DialogFragmentMissingWebviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView infoImageView;

  @NonNull
  public final Button okayButton;

  @NonNull
  public final TextView titleTextView;

  private DialogFragmentMissingWebviewBinding(@NonNull CardView rootView,
      @NonNull TextView bodyTextView, @NonNull Button cancelButton,
      @NonNull ImageView infoImageView, @NonNull Button okayButton,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.cancelButton = cancelButton;
    this.infoImageView = infoImageView;
    this.okayButton = okayButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMissingWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMissingWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater; it is added by hand below. Passing
    // attachToParent as true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_missing_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMissingWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failing one can be reported.
    int id;
    // Any failed lookup breaks out of this labeled block while id still holds the failing id. The
    // code after the block runs only on failure.
    missingId:  {
      id = R.id.body_textView;
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.info_imageView;
      ImageView infoImageView = ViewBindings.findChildViewById(rootView, id);
      if (infoImageView == null) {
        break missingId;
      }

      id = R.id.okay_button;
      Button okayButton = ViewBindings.findChildViewById(rootView, id);
      if (okayButton == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CardView; any other root throws
      // ClassCastException.
      return new DialogFragmentMissingWebviewBinding((CardView) rootView, bodyTextView, cancelButton,
          infoImageView, okayButton, titleTextView);
    }
    // Turns the numeric id into a "package:type/name" string so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
