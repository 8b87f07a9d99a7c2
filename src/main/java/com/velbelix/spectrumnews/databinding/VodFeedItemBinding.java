/*
 * Gives typed access to one vod_feed_item row: the date, title, summary and playing labels, the
 * image and a lock image. inflate builds the row and bind looks up the six children by id in a
 * fixed order, stopping at the first one that is absent. The root ConstraintLayout is reused as
 * vodView.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velbelix.spectrumnews.R;

public final class VodFeedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vodDateText;

  @NonNull
  public final ImageView vodImage;

  @NonNull
  public final ImageView vodLockImage;

  @NonNull
  public final TextView vodPlayingText;

  @NonNull
  public final TextView vodSummaryText;

  @NonNull
  public final TextView vodTitleText;

  @NonNull
  public final ConstraintLayout vodView;

  private VodFeedItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView vodDateText,
      @NonNull ImageView vodImage, @NonNull ImageView vodLockImage,
      @NonNull TextView vodPlayingText, @NonNull TextView vodSummaryText,
      @NonNull TextView vodTitleText, @NonNull ConstraintLayout vodView) {
    this.rootView = rootView;
    this.vodDateText = vodDateText;
    this.vodImage = vodImage;
    this.vodLockImage = vodLockImage;
    this.vodPlayingText = vodPlayingText;
    this.vodSummaryText = vodSummaryText;
    this.vodTitleText = vodTitleText;
    this.vodView = vodView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodFeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets the row take layout params from it; the
    // row is added to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.vod_feed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodFeedItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: date, image, lock image, playing, summary, title. The first null
    // breaks out with id still set to that view's id, so only one missing view is reported even if
    // several are absent.
    missingId: {
      id = R.id.vodDateText;
      TextView vodDateText = rootView.findViewById(id);
      if (vodDateText == null) {
        break missingId;
      }

      id = R.id.vodImage;
      ImageView vodImage = rootView.findViewById(id);
      if (vodImage == null) {
        break missingId;
      }

      id = R.id.vodLockImage;
      ImageView vodLockImage = rootView.findViewById(id);
      if (vodLockImage == null) {
        break missingId;
      }

      id = R.id.vodPlayingText;
      TextView vodPlayingText = rootView.findViewById(id);
      if (vodPlayingText == null) {
        break missingId;
      }

      id = R.id.vodSummaryText;
      TextView vodSummaryText = rootView.findViewById(id);
      if (vodSummaryText == null) {
        break missingId;
      }

      id = R.id.vodTitleText;
      TextView vodTitleText = rootView.findViewById(id);
      if (vodTitleText == null) {
        break missingId;
      }

      // vodView is the root itself, taken without a lookup or a null check.
      ConstraintLayout vodView = (ConstraintLayout) rootView;

      return new VodFeedItemBinding((ConstraintLayout) rootView, vodDateText, vodImage,
          vodLockImage, vodPlayingText, vodSummaryText, vodTitleText, vodView);
    }
    // Builds the message from the full resource name of the missing id. For example, a layout
    // without vodLockImage throws "Missing required view with ID: " followed by that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
