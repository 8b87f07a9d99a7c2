/*
 * Base binding for pref_footer. It exposes the footerText view and static methods that inflate or
 * bind that layout. The layout declares no variables, so there are no setters, getters or abstract
 * methods.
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
 * Binding for the footer line under a settings list.
 */
public abstract class PrefFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView footerText;

  /**
   * The subclass passes 0 for _localFieldCount and the TextView it found by id.
   */
  protected PrefFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerText = footerText;
  }

  @NonNull
  public static PrefFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the app-wide default DataBindingComponent on to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrefFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the footer is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<PrefFooterBinding>inflateInternal(inflater, R.layout.pref_footer, root, attachToRoot, component);
  }

  @NonNull
  public static PrefFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrefFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so no container's layout params are applied at inflate time.
    return ViewDataBinding.<PrefFooterBinding>inflateInternal(inflater, R.layout.pref_footer, null, false, component);
  }

  public static PrefFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrefFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of an inflated pref_footer layout.
    return (PrefFooterBinding)bind(component, view, R.layout.pref_footer);
  }
}
