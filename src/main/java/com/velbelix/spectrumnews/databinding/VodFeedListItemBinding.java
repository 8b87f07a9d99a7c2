/*
 * Binds the vod_feed_list_item layout: a LinearLayout root holding a feed title and a nested
 * RecyclerView of feeds. bind resolves both children by id and throws on the first one missing;
 * both inflate overloads end in bind.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velbelix.spectrumnews.R;

public final class VodFeedListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vodFeedTitleText;

  @NonNull
  public final RecyclerView vodFeedsView;

  private VodFeedListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView vodFeedTitleText, @NonNull RecyclerView vodFeedsView) {
    this.rootView = rootView;
    this.vodFeedTitleText = vodFeedTitleText;
    this.vodFeedsView = vodFeedsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodFeedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodFeedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent contributes layout params without gaining a child unless
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.vod_feed_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodFeedListItemBinding bind(@NonNull View rootView) {
    int id;
    // The title is checked before the list, so if both are missing the error names
    // vodFeedTitleText.
    missingId: {
      id = R.id.vodFeedTitleText;
      TextView vodFeedTitleText = rootView.findViewById(id);
      if (vodFeedTitleText == null) {
        break missingId;
      }

      id = R.id.vodFeedsView;
      RecyclerView vodFeedsView = rootView.findViewById(id);
      if (vodFeedsView == null) {
        break missingId;
      }

      // The root is cast without a check; a layout whose root is not a LinearLayout fails here
      // with ClassCastException.
      return new VodFeedListItemBinding((LinearLayout) rootView, vodFeedTitleText, vodFeedsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
