/*
 * Gives typed access to the unable-to-sign-in layout through its dismiss button, message view and
 * title view, all fixed in the constructor. The inflate overloads create the layout and the
 * binding, and bind wraps a view that is already inflated. The overloads without a component
 * argument pass DataBindingUtil's default component.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.velbelix.spectrumnews.R;

/**
 * Binding for the message shown when signing in failed: a title, the message with its error code
 * and a button that leaves the sign-in flow.
 */
public abstract class FragmentUnableSignInBinding extends ViewDataBinding {
  @NonNull
  public final Button dismissButton;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Stores the three views that a subclass found while mapping; the arguments come in id order,
   * not in screen order.
   */
  protected FragmentUnableSignInBinding(Object _bindingComponent, View _root, int _localFieldCount, Button dismissButton, TextView messageTextView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dismissButton = dismissButton;
    this.messageTextView = messageTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static FragmentUnableSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUnableSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Builds the concrete binding for fragment_unable_sign_in; the parent supplies layout
    // parameters and is attached to only when attachToRoot is true.
    return ViewDataBinding.<FragmentUnableSignInBinding>inflateInternal(inflater, R.layout.fragment_unable_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUnableSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUnableSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root is returned detached.
    return ViewDataBinding.<FragmentUnableSignInBinding>inflateInternal(inflater, R.layout.fragment_unable_sign_in, null, false, component);
  }

  public static FragmentUnableSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUnableSignInBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_unable_sign_in.
    return (FragmentUnableSignInBinding)bind(component, view, R.layout.fragment_unable_sign_in);
  }
}
