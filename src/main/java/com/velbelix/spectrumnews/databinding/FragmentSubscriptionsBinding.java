/*
 * Gives typed access to the subscriptions layout: the list, the included toolbar binding and the
 * unsubscribe button, all fixed in the constructor. The inflate overloads create the layout and
 * the binding together, and bind wraps a view that was already inflated. The overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.databinding.ToolbarBinding;

/**
 * Binding for the debug screen that lists the push topics this device is subscribed to, with a
 * button that unsubscribes from all of them.
 */
public abstract class FragmentSubscriptionsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView subscriptionsRecyclerView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final Button unsubscribeButton;

  /**
   * Stores the three references that a subclass found while mapping; the toolbar arrives as its
   * own binding rather than as a plain view.
   */
  protected FragmentSubscriptionsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView subscriptionsRecyclerView, ToolbarBinding toolbar, Button unsubscribeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subscriptionsRecyclerView = subscriptionsRecyclerView;
    this.toolbar = toolbar;
    this.unsubscribeButton = unsubscribeButton;
  }

  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Builds the concrete binding for fragment_subscriptions; the parent supplies layout
    // parameters, and the view is attached only when attachToRoot is true.
    return ViewDataBinding.<FragmentSubscriptionsBinding>inflateInternal(inflater, R.layout.fragment_subscriptions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the root is returned detached, and callers add it to a container themselves.
    return ViewDataBinding.<FragmentSubscriptionsBinding>inflateInternal(inflater, R.layout.fragment_subscriptions, null, false, component);
  }

  public static FragmentSubscriptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubscriptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_subscriptions.
    return (FragmentSubscriptionsBinding)bind(component, view, R.layout.fragment_subscriptions);
  }
}
