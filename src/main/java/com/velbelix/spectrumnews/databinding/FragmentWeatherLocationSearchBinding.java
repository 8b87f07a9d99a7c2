/*
 * Defines the binding type for the location search screen. It keeps final references to that
 * layout's views and to its included error layout, each set once by the constructor, plus two
 * bindable variables: a recent-location handler and a LocationSearchViewModel. Subclasses supply
 * the setters and the work of pushing view-model state into the views. The static inflate and bind
 * overloads build or attach a binding for layout fragment_weather_location_search and return it
 * typed as this class.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.location.LocationSearchViewModel;
import com.velbelix.spectrumnews.viewmodel.location.RecentWeatherLocationHandler;

public abstract class FragmentWeatherLocationSearchBinding extends ViewDataBinding {
  @NonNull
  public final SearchView locationSearch;

  @NonNull
  public final ConstraintLayout noRecentSearches;

  @NonNull
  public final TextView noRecentSearchesBody;

  @NonNull
  public final TextView noRecentSearchesTitle;

  @NonNull
  public final ConstraintLayout recentSearchesContainer;

  @NonNull
  public final View recentSearchesDivider;

  @NonNull
  public final RecyclerView recentSearchesRecyclerView;

  @NonNull
  public final TextView recentSearchesTitleTextView;

  /**
   * Binding of the included error layout rather than a plain view, so its root view and its
   * description are reached through this object.
   */
  @NonNull
  public final DefaultLocationErrorBinding searchResultsError;

  @NonNull
  public final RecyclerView searchResultsRecyclerView;

  @NonNull
  public final MaterialToolbar searchToolbar;

  /**
   * Written by the subclass setter; the getter below returns whatever was stored last, and null
   * until a setter runs.
   */
  @Bindable
  protected RecentWeatherLocationHandler mRecentWeatherLocationHandler;

  /**
   * Holds the view model that the layout's bound views read from; it stays null until setViewModel
   * is called.
   */
  @Bindable
  protected LocationSearchViewModel mViewModel;

  /**
   * Receives views that the subclass has already located and stores each one as-is, with no null
   * checks. _localFieldCount tells the base class how many observable slots to keep for this
   * binding.
   */
  protected FragmentWeatherLocationSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SearchView locationSearch, ConstraintLayout noRecentSearches,
      TextView noRecentSearchesBody, TextView noRecentSearchesTitle,
      ConstraintLayout recentSearchesContainer, View recentSearchesDivider,
      RecyclerView recentSearchesRecyclerView, TextView recentSearchesTitleTextView,
      DefaultLocationErrorBinding searchResultsError, RecyclerView searchResultsRecyclerView,
      MaterialToolbar searchToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationSearch = locationSearch;
    this.noRecentSearches = noRecentSearches;
    this.noRecentSearchesBody = noRecentSearchesBody;
    this.noRecentSearchesTitle = noRecentSearchesTitle;
    this.recentSearchesContainer = recentSearchesContainer;
    this.recentSearchesDivider = recentSearchesDivider;
    this.recentSearchesRecyclerView = recentSearchesRecyclerView;
    this.recentSearchesTitleTextView = recentSearchesTitleTextView;
    this.searchResultsError = searchResultsError;
    this.searchResultsRecyclerView = searchResultsRecyclerView;
    this.searchToolbar = searchToolbar;
  }

  /**
   * Left abstract so the subclass decides whether storing the handler marks anything for
   * rebinding.
   */
  public abstract void setRecentWeatherLocationHandler(
      @Nullable RecentWeatherLocationHandler recentWeatherLocationHandler);

  @Nullable
  public RecentWeatherLocationHandler getRecentWeatherLocationHandler() {
    return mRecentWeatherLocationHandler;
  }

  /**
   * Abstract so the subclass can record the new model and schedule a rebind of the views that
   * depend on it.
   */
  public abstract void setViewModel(@Nullable LocationSearchViewModel viewModel);

  @Nullable
  public LocationSearchViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component, so the usual caller need not pass one; attachToRoot has
   * the same meaning as in LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentWeatherLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWeatherLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_weather_location_search and returns the binding created
    // for its root.
    return ViewDataBinding.<FragmentWeatherLocationSearchBinding>inflateInternal(inflater, R.layout.fragment_weather_location_search, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attaches nothing, so the caller must add the returned root to a
   * view hierarchy itself.
   */
  @NonNull
  public static FragmentWeatherLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWeatherLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attach set to false.
    return ViewDataBinding.<FragmentWeatherLocationSearchBinding>inflateInternal(inflater, R.layout.fragment_weather_location_search, null, false, component);
  }

  /**
   * view is expected to be the root of an inflated fragment_weather_location_search layout.
   */
  @NonNull
  public static FragmentWeatherLocationSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWeatherLocationSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, hence the cast to this type.
    return (FragmentWeatherLocationSearchBinding)bind(component, view, R.layout.fragment_weather_location_search);
  }
}
