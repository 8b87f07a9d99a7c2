/*
 * Gives typed access to the sections layout: an included app bar binding and the list view, both
 * fixed in the constructor. Callers get an instance either by inflating the layout with one of the
 * inflate overloads or by wrapping an already inflated view with bind. The overloads without a
 * component argument pass DataBindingUtil's default component on to the ones that take it.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.velbelix.spectrumnews.R;

/**
 * Binding for the sections screen: the app bar and the list of sections.
 */
public abstract class FragmentSectionsBinding extends ViewDataBinding {
  @NonNull
  public final AppbarBinding appbar;

  @NonNull
  public final RecyclerView sectionsListRecyclerView;

  /**
   * Passes the binding component, root view and number of watched local fields up to
   * ViewDataBinding, then keeps the two view references that a subclass found while mapping the
   * layout.
   */
  protected FragmentSectionsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppbarBinding appbar, RecyclerView sectionsListRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.sectionsListRecyclerView = sectionsListRecyclerView;
  }

  @NonNull
  public static FragmentSectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates fragment_sections and builds the matching concrete binding; when
    // attachToRoot is false, the parent only supplies layout parameters and the view stays
    // detached.
    return ViewDataBinding.<FragmentSectionsBinding>inflateInternal(inflater, R.layout.fragment_sections, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from one and is returned
    // detached.
    return ViewDataBinding.<FragmentSectionsBinding>inflateInternal(inflater, R.layout.fragment_sections, null, false, component);
  }

  public static FragmentSectionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSectionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that already exists; the cast holds only if that view was inflated from
    // fragment_sections.
    return (FragmentSectionsBinding)bind(component, view, R.layout.fragment_sections);
  }
}
