/*
 * Declares the typed handle for a subscription row: two text views and the FirebaseSubscription
 * they display. The static inflate and bind methods hand R.layout.firebase_subscription_cell to
 * the data binding library. The generated subclass finds the views and writes their texts. Callers
 * supply the row's data with setSection and can read it back with getSection.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.data.FirebaseSubscription;

/**
 * Binding for one row of the debug subscriptions list: the topic name and the date it was
 * subscribed to.
 */
public abstract class FirebaseSubscriptionCellBinding extends ViewDataBinding {
  @NonNull
  public final TextView subscriptionDate;

  @NonNull
  public final TextView subscriptionName;

  /**
   * setSection in the subclass writes this field and requests a rebind. getSection returns it as
   * stored, including null.
   */
  @Bindable
  protected FirebaseSubscription mSection;

  protected FirebaseSubscriptionCellBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView subscriptionDate, TextView subscriptionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subscriptionDate = subscriptionDate;
    this.subscriptionName = subscriptionName;
  }

  /**
   * The generated subclass stores the value, raises its dirty bit and requests a rebind. A null
   * section empties both texts on that rebind.
   */
  public abstract void setSection(@Nullable FirebaseSubscription section);

  @Nullable
  public FirebaseSubscription getSection() {
    return mSection;
  }

  /**
   * Uses the app's default binding component. With attachToRoot true the row is added to root.
   * With false, root only supplies layout parameters, as in LayoutInflater.
   */
  @NonNull
  public static FirebaseSubscriptionCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit binding component instead of the default.
   */
  @NonNull
  @Deprecated
  public static FirebaseSubscriptionCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FirebaseSubscriptionCellBinding>inflateInternal(inflater, R.layout.firebase_subscription_cell, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no layout parameters come from a container and nothing is
   * attached.
   */
  @NonNull
  public static FirebaseSubscriptionCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FirebaseSubscriptionCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FirebaseSubscriptionCellBinding>inflateInternal(inflater, R.layout.firebase_subscription_cell, null, false, component);
  }

  /**
   * Wraps a view already inflated from firebase_subscription_cell instead of inflating a new one.
   */
  public static FirebaseSubscriptionCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FirebaseSubscriptionCellBinding bind(@NonNull View view, @Nullable Object component) {
    return (FirebaseSubscriptionCellBinding)bind(component, view, R.layout.firebase_subscription_cell);
  }
}
