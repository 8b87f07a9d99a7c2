/*
 * Gives typed access to the views of the fragment_location_search layout and carries a bindable
 * LocationSearchViewModel. One of those views, searchResultsError, is the binding of an included
 * error layout. All inflate overloads end in ViewDataBinding.inflateInternal, and both bind
 * overloads end in ViewDataBinding.bind, keyed on R.layout.fragment_location_search, so view
 * lookup happens in the subclass chosen for that layout. setViewModel is abstract, and
 * getViewModel only returns mViewModel.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.location.LocationSearchViewModel;

public abstract class FragmentLocationSearchBinding extends ViewDataBinding {
  @NonNull
  public final SearchView locationSearch;

  @NonNull
  public final TextView recentHeader;

  @NonNull
  public final RecyclerView recentList;

  @NonNull
  public final RecyclerView searchResults;

  /**
   * A nested binding rather than a view; its own fields reach into the included error layout.
   */
  @NonNull
  public final DefaultErrorBinding searchResultsError;

  @NonNull
  public final MaterialToolbar searchToolbar;

  /**
   * Null until a subclass's setViewModel assigns it; getViewModel returns it as is.
   */
  @Bindable
  protected LocationSearchViewModel mViewModel;

  /**
   * Views arrive already resolved, with the included error layout passed as its binding.
   * _localFieldCount passes straight to ViewDataBinding.
   */
  protected FragmentLocationSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SearchView locationSearch, TextView recentHeader,
      RecyclerView recentList, RecyclerView searchResults, DefaultErrorBinding searchResultsError,
      MaterialToolbar searchToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationSearch = locationSearch;
    this.recentHeader = recentHeader;
    this.recentList = recentList;
    this.searchResults = searchResults;
    this.searchResultsError = searchResultsError;
    this.searchToolbar = searchToolbar;
  }

  /**
   * Abstract here; the concrete subclass decides how the new model reaches the views.
   */
  public abstract void setViewModel(@Nullable LocationSearchViewModel viewModel);

  @Nullable
  public LocationSearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params; the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<FragmentLocationSearchBinding>inflateInternal(inflater, R.layout.fragment_location_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentLocationSearchBinding>inflateInternal(inflater, R.layout.fragment_location_search, null, false, component);
  }

  public static FragmentLocationSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocationSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a fragment_location_search inflation.
    return (FragmentLocationSearchBinding)bind(component, view, R.layout.fragment_location_search);
  }
}
