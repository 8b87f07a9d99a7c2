/*
 * Declares the base binding for the section list layout. It exposes the toolbar and the recycler
 * view as public fields, which a subclass constructor fills. The static inflate and bind overloads
 * route to the data binding library with the fragment_section_list_details layout. Each one
 * without a component argument passes DataBindingUtil's default component. There are no variables
 * to set, so callers use the binding only to reach these two views and the root.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.velbelix.spectrumnews.R;

/**
 * Binding for a section's article list screen. It holds the views its screen looks up.
 */
public abstract class FragmentSectionListDetailsBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView layoutsRecyclerView;

  /**
   * Both views arrive already found and cast by the subclass, and _localFieldCount tells the
   * parent class how many observable fields the binding tracks.
   */
  protected FragmentSectionListDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.MaterialToolbar toolbar, androidx.recyclerview.widget.RecyclerView layoutsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.layoutsRecyclerView = layoutsRecyclerView;
  }

  @NonNull
  public static FragmentSectionListDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSectionListDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding for the new tree.
    return ViewDataBinding.<FragmentSectionListDetailsBinding>inflateInternal(inflater, R.layout.fragment_section_list_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSectionListDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSectionListDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentSectionListDetailsBinding>inflateInternal(inflater, R.layout.fragment_section_list_details, null, false, component);
  }

  public static FragmentSectionListDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSectionListDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the result is cast to this type, so the view should
    // come from this layout.
    return (FragmentSectionListDetailsBinding)bind(component, view, R.layout.fragment_section_list_details);
  }
}
