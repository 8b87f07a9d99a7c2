/*
 * Wraps an inflated push-alert prompt layout and gives typed, non-null handles to its parts: two
 * images, title and message text, two action buttons, an exit image button and a scroll container.
 * Callers either inflate the layout through an inflate overload, which always ends in bind, or
 * pass an already inflated root straight to bind. bind looks up every required child in a fixed
 * order and either builds the binding or throws. A constructed instance therefore never holds a
 * missing view.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbelix.spectrumnews.R;

public final class NewsPushAlertsNotificationBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns; bind casts the inflated root to ConstraintLayout
   * before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView newsBellGraphic;

  @NonNull
  public final Button newsNotNowButton;

  @NonNull
  public final TextView newsPushAlertMessage;

  @NonNull
  public final TextView newsPushAlertTitle;

  @NonNull
  public final ImageButton newsPushExit;

  @NonNull
  public final Button newsTurnOnNotificationsButton;

  @NonNull
  public final ImageView triangles;

  @NonNull
  public final ScrollView weatherPushLayout;

  private NewsPushAlertsNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView newsBellGraphic, @NonNull Button newsNotNowButton,
      @NonNull TextView newsPushAlertMessage, @NonNull TextView newsPushAlertTitle,
      @NonNull ImageButton newsPushExit, @NonNull Button newsTurnOnNotificationsButton,
      @NonNull ImageView triangles, @NonNull ScrollView weatherPushLayout) {
    this.rootView = rootView;
    this.newsBellGraphic = newsBellGraphic;
    this.newsNotNowButton = newsNotNowButton;
    this.newsPushAlertMessage = newsPushAlertMessage;
    this.newsPushAlertTitle = newsPushAlertTitle;
    this.newsPushExit = newsPushExit;
    this.newsTurnOnNotificationsButton = newsTurnOnNotificationsButton;
    this.triangles = triangles;
    this.weatherPushLayout = weatherPushLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so layout params declared on the layout's top element are
   * not applied to the returned root.
   */
  @NonNull
  public static NewsPushAlertsNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsPushAlertsNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. parent is passed only so layout params can be
    // generated from it; attaching is done separately just below.
    View root = inflater.inflate(R.layout.news_push_alerts_notification, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException. The
    // single-argument overload avoids this by always passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsPushAlertsNotificationBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When a lookup fails, the labeled block is left with
    // this still set, and this is the ID named in the exception.
    int id;
    missingId: {
      id = R.id.newsBellGraphic;
      ImageView newsBellGraphic = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first missing view. With both newsBellGraphic and triangles absent,
      // only newsBellGraphic is reported.
      if (newsBellGraphic == null) {
        break missingId;
      }

      id = R.id.newsNotNowButton;
      Button newsNotNowButton = ViewBindings.findChildViewById(rootView, id);
      if (newsNotNowButton == null) {
        break missingId;
      }

      id = R.id.newsPushAlertMessage;
      TextView newsPushAlertMessage = ViewBindings.findChildViewById(rootView, id);
      if (newsPushAlertMessage == null) {
        break missingId;
      }

      id = R.id.newsPushAlertTitle;
      TextView newsPushAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsPushAlertTitle == null) {
        break missingId;
      }

      id = R.id.newsPushExit;
      ImageButton newsPushExit = ViewBindings.findChildViewById(rootView, id);
      if (newsPushExit == null) {
        break missingId;
      }

      id = R.id.newsTurnOnNotificationsButton;
      Button newsTurnOnNotificationsButton = ViewBindings.findChildViewById(rootView, id);
      if (newsTurnOnNotificationsButton == null) {
        break missingId;
      }

      id = R.id.triangles;
      ImageView triangles = ViewBindings.findChildViewById(rootView, id);
      if (triangles == null) {
        break missingId;
      }

      id = R.id.weatherPushLayout;
      ScrollView weatherPushLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherPushLayout == null) {
        break missingId;
      }

      // Reached only when all eight children were found. The root cast throws ClassCastException
      // if bind is given a root that is not a ConstraintLayout.
      return new NewsPushAlertsNotificationBinding((ConstraintLayout) rootView, newsBellGraphic,
          newsNotNowButton, newsPushAlertMessage, newsPushAlertTitle, newsPushExit,
          newsTurnOnNotificationsButton, triangles, weatherPushLayout);
    }
    // getResourceName returns the full package:type/entry name, so the message shows a readable
    // resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
