/*
 * Declares the views and a single bindable day count for the election-day countdown layout, plus
 * static factories that inflate or bind it. setDaysRemaining is abstract, so a subclass stores the
 * value and schedules a rebind, while the getter returns the stored field. Overloads without a
 * component pass DataBindingUtil's default component. Every factory resolves
 * R.layout.layout_countdown_to_election_day through ViewDataBinding.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

public abstract class LayoutCountdownToElectionDayBinding extends ViewDataBinding {
  public final ImageView countdownIcon;

  public final TextView daysRemainingTextView;

  public final TextView previewHeadline;

  /**
   * A primitive int, so it reads as 0 until setDaysRemaining is called.
   */
  @Bindable
  protected int mDaysRemaining;

  /**
   * The views come from the subclass already looked up and are stored once.
   */
  protected LayoutCountdownToElectionDayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView countdownIcon, TextView daysRemainingTextView,
      TextView previewHeadline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countdownIcon = countdownIcon;
    this.daysRemainingTextView = daysRemainingTextView;
    this.previewHeadline = previewHeadline;
  }

  /**
   * The implementation must mark its dirty state and request a rebind for the new count to reach
   * the views.
   */
  public abstract void setDaysRemaining(int daysRemaining);

  public int getDaysRemaining() {
    return mDaysRemaining;
  }

  @NonNull
  public static LayoutCountdownToElectionDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCountdownToElectionDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params to the inflated view. With true,
    // the view is also added to root.
    return ViewDataBinding.<LayoutCountdownToElectionDayBinding>inflateInternal(inflater, R.layout.layout_countdown_to_election_day, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCountdownToElectionDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCountdownToElectionDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view to a hierarchy and it
    // gets no parent layout params.
    return ViewDataBinding.<LayoutCountdownToElectionDayBinding>inflateInternal(inflater, R.layout.layout_countdown_to_election_day, null, false, component);
  }

  public static LayoutCountdownToElectionDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCountdownToElectionDayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, since the lookup is keyed to the layout resource
    // id.
    return (LayoutCountdownToElectionDayBinding)bind(component, view, R.layout.layout_countdown_to_election_day);
  }
}
