/*
 * Declares the binding for the politics address search screen. Final fields hold the toolbar, the
 * search box, the result and recent lists, the recent header and the included error layout's own
 * binding; mViewModel holds the bindable view model. Static inflate and bind factories create the
 * binding from R.layout.fragment_politics_address_search. The plain overloads supply
 * DataBindingUtil's default component to the deprecated ones.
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
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsAddressSearchViewModel;

public abstract class FragmentPoliticsAddressSearchBinding extends ViewDataBinding {
  @NonNull
  public final SearchView locationSearch;

  @NonNull
  public final TextView recentHeader;

  @NonNull
  public final RecyclerView recentList;

  @NonNull
  public final RecyclerView searchResults;

  /**
   * This is the binding of the included default error layout, not a plain view. Callers set its
   * variables and reach its views through it, and the subclass drives its root visibility.
   */
  @NonNull
  public final DefaultErrorBinding searchResultsError;

  @NonNull
  public final MaterialToolbar searchToolbar;

  /**
   * The only bindable variable. While it is null, the subclass keeps the error view hidden.
   */
  @Bindable
  protected PoliticsAddressSearchViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected FragmentPoliticsAddressSearchBinding(Object _bindingComponent, View _root,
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

  public abstract void setViewModel(@Nullable PoliticsAddressSearchViewModel viewModel);

  @Nullable
  public PoliticsAddressSearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPoliticsAddressSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPoliticsAddressSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot behaves as with LayoutInflater: true adds the view to root, while false only
    // borrows root's layout parameters.
    return ViewDataBinding.<FragmentPoliticsAddressSearchBinding>inflateInternal(inflater, R.layout.fragment_politics_address_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPoliticsAddressSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPoliticsAddressSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPoliticsAddressSearchBinding>inflateInternal(inflater, R.layout.fragment_politics_address_search, null, false, component);
  }

  public static FragmentPoliticsAddressSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPoliticsAddressSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the base result to this type.
    return (FragmentPoliticsAddressSearchBinding)bind(component, view, R.layout.fragment_politics_address_search);
  }
}
