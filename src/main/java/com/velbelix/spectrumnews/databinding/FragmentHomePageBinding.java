/*
 * Declares the home page layout's single referenced view, its RecyclerView, plus static helpers
 * that inflate fragment_home_page or bind an existing tree of it. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated ones. Those call
 * ViewDataBinding's inflateInternal or bind with the layout id. No bindable variables are
 * declared, so callers only read layoutsRecyclerView.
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
 * Binding for the home page screen. It holds the views its screen looks up.
 */
public abstract class FragmentHomePageBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView layoutsRecyclerView;

  /**
   * Takes the list view the implementing subclass has already resolved from its mapped slot.
   */
  protected FragmentHomePageBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView layoutsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutsRecyclerView = layoutsRecyclerView;
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params to the inflated view. With attachToRoot true, the view is also
    // added to root.
    return ViewDataBinding.<FragmentHomePageBinding>inflateInternal(inflater, R.layout.fragment_home_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return ViewDataBinding.<FragmentHomePageBinding>inflateInternal(inflater, R.layout.fragment_home_page, null, false, component);
  }

  public static FragmentHomePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomePageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a tree already inflated from fragment_home_page instead of inflating a new one.
    return (FragmentHomePageBinding)bind(component, view, R.layout.fragment_home_page);
  }
}
