/*
 * Declares the typed binding for the cell_election_top_races layout. It exposes the layout's views
 * as final fields and holds two bindable variables, a HomePageHandler and a
 * TopRacesElectionLayoutViewModel. The setters for those variables are abstract, so a concrete
 * subclass decides how a new value reaches the views, while the getters here just return the
 * stored field. The static inflate and bind methods pass the layout resource to ViewDataBinding,
 * which builds and returns the concrete binding.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.HomePageHandler;
import com.velbelix.spectrumnews.viewmodel.TopRacesElectionLayoutViewModel;

public abstract class CellElectionTopRacesBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final ConstraintLayout topRacesHeader;

  @NonNull
  public final TextView topRacesHeaderTitle;

  @NonNull
  public final TextView topRacesHeaderViewAll;

  @NonNull
  public final TabLayout topRacesTabLayout;

  @NonNull
  public final ImageView topRacesViewMoreImage;

  @NonNull
  public final ViewPager2 topRacesViewPager;

  /**
   * Stored by the subclass setter; getHandler returns null until setHandler has been called.
   */
  @Bindable
  protected HomePageHandler mHandler;

  @Bindable
  protected TopRacesElectionLayoutViewModel mViewModel;

  /**
   * Receives view references already resolved from the inflated layout and stores each once, so
   * these fields keep pointing at the same views for the life of the binding.
   */
  protected CellElectionTopRacesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressIndicator progressBar, ConstraintLayout topRacesHeader,
      TextView topRacesHeaderTitle, TextView topRacesHeaderViewAll, TabLayout topRacesTabLayout,
      ImageView topRacesViewMoreImage, ViewPager2 topRacesViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.topRacesHeader = topRacesHeader;
    this.topRacesHeaderTitle = topRacesHeaderTitle;
    this.topRacesHeaderViewAll = topRacesHeaderViewAll;
    this.topRacesTabLayout = topRacesTabLayout;
    this.topRacesViewMoreImage = topRacesViewMoreImage;
    this.topRacesViewPager = topRacesViewPager;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind, so callers need
   * not refresh views themselves.
   */
  public abstract void setHandler(@Nullable HomePageHandler handler);

  @Nullable
  public HomePageHandler getHandler() {
    return mHandler;
  }

  public abstract void setViewModel(
      @Nullable TopRacesElectionLayoutViewModel viewModel);

  @Nullable
  public TopRacesElectionLayoutViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CellElectionTopRacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellElectionTopRacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.cell_election_top_races against root and, when
    // attachToRoot is true, adds the result to root.
    return ViewDataBinding.<CellElectionTopRacesBinding>inflateInternal(inflater, R.layout.cell_election_top_races, root, attachToRoot, component);
  }

  @NonNull
  public static CellElectionTopRacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellElectionTopRacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the new view is not attached to any parent and gets no
    // parent layout params.
    return ViewDataBinding.<CellElectionTopRacesBinding>inflateInternal(inflater, R.layout.cell_election_top_races, null, false, component);
  }

  @NonNull
  public static CellElectionTopRacesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellElectionTopRacesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout, since bind looks up the binding
    // for that layout id.
    return (CellElectionTopRacesBinding)bind(component, view, R.layout.cell_election_top_races);
  }
}
