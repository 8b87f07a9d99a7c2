/*
 * Declares the view handles and the view-model slot for the balance-of-power election cell, plus
 * static factories that either inflate the cell_election_result_balance_of_power layout or attach
 * to a view already inflated from it. Every factory ends in the data binding library's
 * inflateInternal or bind, which choose the concrete subclass for that layout. That subclass fills
 * the final view fields through the protected constructor and implements setViewModel. The
 * overloads without a component only supply DataBindingUtil's default component and delegate to
 * the overloads that take one.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.BalanceOfPowerResultLayoutViewModel;

/**
 * Abstract so that view lookup and rebinding stay in the subclass. Callers hold this type and
 * reach views through its public final fields, which are set once in the constructor and never
 * reassigned.
 */
public abstract class CellElectionResultBalanceOfPowerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bopGraph;

  @NonNull
  public final LinearLayout democratVoteCount;

  @NonNull
  public final View democratWeightBar;

  @NonNull
  public final View midPointDivider;

  @NonNull
  public final LinearLayout otherVoteCount;

  @NonNull
  public final LinearLayout raceNotCalledVoteCount;

  @NonNull
  public final View raceNotCalledWeightBar;

  @NonNull
  public final LinearLayout republicanVoteCount;

  @NonNull
  public final View republicanWeightBar;

  @NonNull
  public final TextView seatsNeeded;

  @NonNull
  public final Barrier voteCountBarrier;

  @NonNull
  public final Flow voteCountFlow;

  @Bindable
  protected BalanceOfPowerResultLayoutViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve. The other
   * arguments are the layout's views, passed in the same order the fields are declared.
   */
  protected CellElectionResultBalanceOfPowerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bopGraph, LinearLayout democratVoteCount,
      View democratWeightBar, View midPointDivider, LinearLayout otherVoteCount,
      LinearLayout raceNotCalledVoteCount, View raceNotCalledWeightBar,
      LinearLayout republicanVoteCount, View republicanWeightBar, TextView seatsNeeded,
      Barrier voteCountBarrier, Flow voteCountFlow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bopGraph = bopGraph;
    this.democratVoteCount = democratVoteCount;
    this.democratWeightBar = democratWeightBar;
    this.midPointDivider = midPointDivider;
    this.otherVoteCount = otherVoteCount;
    this.raceNotCalledVoteCount = raceNotCalledVoteCount;
    this.raceNotCalledWeightBar = raceNotCalledWeightBar;
    this.republicanVoteCount = republicanVoteCount;
    this.republicanWeightBar = republicanWeightBar;
    this.seatsNeeded = seatsNeeded;
    this.voteCountBarrier = voteCountBarrier;
    this.voteCountFlow = voteCountFlow;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind, so the new values
   * reach the views on the next binding pass rather than at once.
   */
  public abstract void setViewModel(@Nullable BalanceOfPowerResultLayoutViewModel viewModel);

  @Nullable
  public BalanceOfPowerResultLayoutViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters, and the caller must add
   * getRoot() to a parent itself.
   */
  @NonNull
  public static CellElectionResultBalanceOfPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. It takes an explicit binding component, which the overloads that pass the
   * default component fill in.
   */
  @NonNull
  @Deprecated
  public static CellElectionResultBalanceOfPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellElectionResultBalanceOfPowerBinding>inflateInternal(inflater, R.layout.cell_election_result_balance_of_power, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root has no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static CellElectionResultBalanceOfPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellElectionResultBalanceOfPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellElectionResultBalanceOfPowerBinding>inflateInternal(inflater, R.layout.cell_election_result_balance_of_power, null, false, component);
  }

  /**
   * For a view inflated elsewhere. The view must come from this same layout, because the result is
   * cast to this type.
   */
  @NonNull
  public static CellElectionResultBalanceOfPowerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellElectionResultBalanceOfPowerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CellElectionResultBalanceOfPowerBinding)bind(component, view, R.layout.cell_election_result_balance_of_power);
  }
}
