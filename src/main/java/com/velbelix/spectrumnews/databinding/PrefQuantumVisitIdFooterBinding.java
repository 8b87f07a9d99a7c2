/*
 * Base binding for pref_quantum_visit_id_footer. It exposes the visitIdTitle TextView and static
 * methods that inflate or bind that layout. It declares no variables, so nothing in it needs
 * setting before use.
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
 * Binding for the settings footer that shows the analytics visit id under the preference title.
 */
public abstract class PrefQuantumVisitIdFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView visitIdTitle;

  /**
   * The subclass passes 0 for _localFieldCount and the TextView it found by the visitIdTitle id.
   */
  protected PrefQuantumVisitIdFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView visitIdTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.visitIdTitle = visitIdTitle;
  }

  @NonNull
  public static PrefQuantumVisitIdFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the app-wide default DataBindingComponent on to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrefQuantumVisitIdFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the footer is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<PrefQuantumVisitIdFooterBinding>inflateInternal(inflater, R.layout.pref_quantum_visit_id_footer, root, attachToRoot, component);
  }

  @NonNull
  public static PrefQuantumVisitIdFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrefQuantumVisitIdFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so a container's layout params are not applied at inflate time.
    return ViewDataBinding.<PrefQuantumVisitIdFooterBinding>inflateInternal(inflater, R.layout.pref_quantum_visit_id_footer, null, false, component);
  }

  public static PrefQuantumVisitIdFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrefQuantumVisitIdFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of an inflated pref_quantum_visit_id_footer layout.
    return (PrefQuantumVisitIdFooterBinding)bind(component, view, R.layout.pref_quantum_visit_id_footer);
  }
}
