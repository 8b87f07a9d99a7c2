/*
 * Holds typed references into the vod_feed_fragment tree, whose root is the swipe-to-refresh
 * container. inflate produces the tree and passes it to bind. bind casts the root, finds the
 * empty-state layout and the feed list by id, and throws with the resource name of the first id
 * that is absent.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.velbelix.spectrumnews.R;

public final class VodFeedFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshFeed;

  @NonNull
  public final ConstraintLayout vodFeedEmptyView;

  @NonNull
  public final RecyclerView vodFeedsView;

  private VodFeedFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout swipeToRefreshFeed,
      @NonNull ConstraintLayout vodFeedEmptyView, @NonNull RecyclerView vodFeedsView) {
    this.rootView = rootView;
    this.swipeToRefreshFeed = swipeToRefreshFeed;
    this.vodFeedEmptyView = vodFeedEmptyView;
    this.vodFeedsView = vodFeedsView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodFeedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodFeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the root is added to it afterwards only when
    // attachToParent is true, so a null parent is accepted otherwise.
    View root = inflater.inflate(R.layout.vod_feed_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodFeedFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is swipeToRefreshFeed. No lookup or id is recorded for it, so a root of
      // another type shows up as ClassCastException rather than as the missing-view error.
      SwipeRefreshLayout swipeToRefreshFeed = (SwipeRefreshLayout) rootView;

      id = R.id.vodFeedEmptyView;
      ConstraintLayout vodFeedEmptyView = rootView.findViewById(id);
      if (vodFeedEmptyView == null) {
        break missingId;
      }

      id = R.id.vodFeedsView;
      RecyclerView vodFeedsView = rootView.findViewById(id);
      if (vodFeedsView == null) {
        break missingId;
      }

      return new VodFeedFragmentBinding((SwipeRefreshLayout) rootView, swipeToRefreshFeed,
          vodFeedEmptyView, vodFeedsView);
    }
    // Reached only through a break; id holds whichever of vodFeedEmptyView or vodFeedsView was
    // searched last and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
