/*
 * Binds the weather_push_alerts_notification layout with view binding: inflate loads the layout,
 * and bind looks up each required child by id, failing on the first one absent, before wrapping
 * them with the ConstraintLayout root. The result only holds references and adds no listeners or
 * state, so callers wire the buttons themselves.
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

/**
 * The ViewBinding for weather_push_alerts_notification.xml
 */
@SuppressWarnings("ALL")
public final class WeatherPushAlertsNotificationBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind casts it to ConstraintLayout, so the layout's
   * top-level view must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button notNowButton;

  @NonNull
  public final TextView pushAlertMessage;

  @NonNull
  public final TextView pushAlertTitle;

  @NonNull
  public final ImageView triangles;

  @NonNull
  public final Button turnOnNotificationsButton;

  @NonNull
  public final ImageView weatherPhoneGraphic;

  @NonNull
  public final ImageButton weatherPushExit;

  @NonNull
  public final ScrollView weatherPushLayout;

  private WeatherPushAlertsNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button notNowButton, @NonNull TextView pushAlertMessage,
      @NonNull TextView pushAlertTitle, @NonNull ImageView triangles,
      @NonNull Button turnOnNotificationsButton, @NonNull ImageView weatherPhoneGraphic,
      @NonNull ImageButton weatherPushExit, @NonNull ScrollView weatherPushLayout) {
    this.rootView = rootView;
    this.notNowButton = notNowButton;
    this.pushAlertMessage = pushAlertMessage;
    this.pushAlertTitle = pushAlertTitle;
    this.triangles = triangles;
    this.turnOnNotificationsButton = turnOnNotificationsButton;
    this.weatherPhoneGraphic = weatherPhoneGraphic;
    this.weatherPushExit = weatherPushExit;
    this.weatherPushLayout = weatherPushLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherPushAlertsNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Not attached to any parent, so the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherPushAlertsNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root itself rather than
    // the parent, which bind needs; attaching is then done by hand, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.weather_push_alerts_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherPushAlertsNotificationBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Each lookup breaks out of this labelled block on null, skipping the constructor and falling
    // through to the exception; lookups run in order, so only the first missing id is reported.
    missingId: {
      id = R.id.notNowButton;
      Button notNowButton = ViewBindings.findChildViewById(rootView, id);
      if (notNowButton == null) {
        break missingId;
      }

      id = R.id.pushAlertMessage;
      TextView pushAlertMessage = ViewBindings.findChildViewById(rootView, id);
      if (pushAlertMessage == null) {
        break missingId;
      }

      id = R.id.pushAlertTitle;
      TextView pushAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushAlertTitle == null) {
        break missingId;
      }

      id = R.id.triangles;
      ImageView triangles = ViewBindings.findChildViewById(rootView, id);
      if (triangles == null) {
        break missingId;
      }

      id = R.id.turnOnNotificationsButton;
      Button turnOnNotificationsButton = ViewBindings.findChildViewById(rootView, id);
      if (turnOnNotificationsButton == null) {
        break missingId;
      }

      id = R.id.weatherPhoneGraphic;
      ImageView weatherPhoneGraphic = ViewBindings.findChildViewById(rootView, id);
      if (weatherPhoneGraphic == null) {
        break missingId;
      }

      id = R.id.weatherPushExit;
      ImageButton weatherPushExit = ViewBindings.findChildViewById(rootView, id);
      if (weatherPushExit == null) {
        break missingId;
      }

      id = R.id.weatherPushLayout;
      ScrollView weatherPushLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherPushLayout == null) {
        break missingId;
      }

      // Reached only when all eight children were found.
      return new WeatherPushAlertsNotificationBinding((ConstraintLayout) rootView, notNowButton,
          pushAlertMessage, pushAlertTitle, triangles, turnOnNotificationsButton,
          weatherPhoneGraphic, weatherPushExit, weatherPushLayout);
    }
    // Turns the numeric id into its resource name for a readable message; the exception is thrown
    // instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
