/*
 * Gives typed access to the un-entitled message layout through its message text view. The inflate
 * overloads create the layout and the binding, and bind wraps a view that is already inflated. The
 * overloads without a component argument use DataBindingUtil's default component.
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

/**
 * Binding for the message shown when the signed-in account is not entitled to the content.
 */
public abstract class FragmentUnEntitledContentMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageTextView;

  /**
   * Keeps the message view that a subclass found while mapping, after passing the component, root
   * and watched-field count up.
   */
  protected FragmentUnEntitledContentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView messageTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageTextView = messageTextView;
  }

  @NonNull
  public static FragmentUnEntitledContentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUnEntitledContentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Builds the concrete binding for fragment_un_entitled_content_message; the parent provides
    // layout parameters, and the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<FragmentUnEntitledContentMessageBinding>inflateInternal(inflater, R.layout.fragment_un_entitled_content_message, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUnEntitledContentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUnEntitledContentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the view is detached and has no parent-derived layout
    // parameters.
    return ViewDataBinding.<FragmentUnEntitledContentMessageBinding>inflateInternal(inflater, R.layout.fragment_un_entitled_content_message, null, false, component);
  }

  public static FragmentUnEntitledContentMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUnEntitledContentMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_un_entitled_content_message.
    return (FragmentUnEntitledContentMessageBinding)bind(component, view, R.layout.fragment_un_entitled_content_message);
  }
}
