/*
 * Exposes the one TextView of the politics_hub_disclaimer_container_component layout, plus static
 * helpers that inflate the layout or bind an existing view to it. The layout declares no
 * variables, so the binding only gives typed access to that view. Overloads without a component
 * argument delegate with DataBindingUtil's default component; the deprecated ones call
 * inflateInternal or bind directly with the layout id.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

public abstract class PoliticsHubDisclaimerContainerComponentBinding extends ViewDataBinding {
  public final TextView disclaimerContainerTextview;

  /**
   * The subclass finds the text view and passes it in; _localFieldCount is how many observable
   * slots the subclass uses.
   */
  protected PoliticsHubDisclaimerContainerComponentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView disclaimerContainerTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disclaimerContainerTextview = disclaimerContainerTextview;
  }

  @NonNull
  public static PoliticsHubDisclaimerContainerComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The caller's root and attachToRoot pass straight through to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PoliticsHubDisclaimerContainerComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PoliticsHubDisclaimerContainerComponentBinding>inflateInternal(inflater, R.layout.politics_hub_disclaimer_container_component, root, attachToRoot, component);
  }

  @NonNull
  public static PoliticsHubDisclaimerContainerComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PoliticsHubDisclaimerContainerComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the returned view where it is
    // needed.
    return ViewDataBinding.<PoliticsHubDisclaimerContainerComponentBinding>inflateInternal(inflater, R.layout.politics_hub_disclaimer_container_component, null, false, component);
  }

  public static PoliticsHubDisclaimerContainerComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PoliticsHubDisclaimerContainerComponentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of this layout, since the lookup is keyed by its
    // layout id.
    return (PoliticsHubDisclaimerContainerComponentBinding)bind(component, view, R.layout.politics_hub_disclaimer_container_component);
  }
}
