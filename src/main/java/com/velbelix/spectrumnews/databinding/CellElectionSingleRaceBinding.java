/*
 * Declares the views and bindable view model for the single-race election cell, with entry points
 * that inflate or bind that layout. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component to their deprecated counterparts, which hand the
 * cell_election_single_race layout to the base class. errorCard and header are bindings of
 * included layouts, while incumbent and precinctsReporting are plain text views. A subclass has to
 * implement setViewModel, and getViewModel returns whatever was last stored in mViewModel.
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
import com.velbelix.spectrumnews.viewmodel.SingleRaceElectionLayoutViewModel;

public abstract class CellElectionSingleRaceBinding extends ViewDataBinding {
  @NonNull
  public final ElectionResultErrorBinding errorCard;

  @NonNull
  public final ElectionHeaderBinding header;

  @NonNull
  public final TextView incumbent;

  @NonNull
  public final TextView precinctsReporting;

  /**
   * The implementing subclass writes this field in setViewModel; this class only reads it.
   */
  @Bindable
  protected SingleRaceElectionLayoutViewModel mViewModel;

  protected CellElectionSingleRaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ElectionResultErrorBinding errorCard, ElectionHeaderBinding header, TextView incumbent,
      TextView precinctsReporting) {
    // _localFieldCount tells the base class how many observable slots to reserve for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.errorCard = errorCard;
    this.header = header;
    this.incumbent = incumbent;
    this.precinctsReporting = precinctsReporting;
  }

  public abstract void setViewModel(@Nullable SingleRaceElectionLayoutViewModel viewModel);

  @Nullable
  public SingleRaceElectionLayoutViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CellElectionSingleRaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellElectionSingleRaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; attachToParent decides whether
    // the new view is added to parent.
    return ViewDataBinding.<CellElectionSingleRaceBinding>inflateInternal(inflater, R.layout.cell_election_single_race, parent, attachToParent, component);
  }

  @NonNull
  public static CellElectionSingleRaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellElectionSingleRaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached and is never attached here.
    return ViewDataBinding.<CellElectionSingleRaceBinding>inflateInternal(inflater, R.layout.cell_election_single_race, null, false, component);
  }

  public static CellElectionSingleRaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellElectionSingleRaceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for this layout on the given view, and the result is cast
    // to this type.
    return (CellElectionSingleRaceBinding)bind(component, view, R.layout.cell_election_single_race);
  }
}
