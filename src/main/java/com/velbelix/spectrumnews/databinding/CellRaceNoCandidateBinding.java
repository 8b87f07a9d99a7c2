/*
 * Declares the typed binding for the cell_race_no_candidate layout. It holds three public view
 * references, bindable slots for a RaceHandler and a RaceNoCandidateCellViewModel, and static
 * factories that inflate the layout or wrap an existing view. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the cell_race_no_candidate layout
 * id, passing DataBindingUtil's default component when the caller supplies none. The subclass
 * implements both setters through the protected constructor's contract, and the getters return
 * whatever it last stored.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.RaceHandler;
import com.velbelix.spectrumnews.viewmodel.RaceNoCandidateCellViewModel;

public abstract class CellRaceNoCandidateBinding extends ViewDataBinding {
  @NonNull
  public final TextView candidatesComingSoon;

  @NonNull
  public final TextView candidatesComingSoonDescription;

  @NonNull
  public final ImageView cautionSymbol;

  /**
   * The subclass's setHandler writes this, and it stays null until a handler is set.
   */
  @Bindable
  protected RaceHandler mHandler;

  /**
   * The subclass's setObj writes this; getObj returns it unchanged, including null.
   */
  @Bindable
  protected RaceNoCandidateCellViewModel mObj;

  /**
   * The view arguments arrive already cast from the subclass's bindings array, in the order
   * candidatesComingSoon, candidatesComingSoonDescription, cautionSymbol.
   */
  protected CellRaceNoCandidateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView candidatesComingSoon, TextView candidatesComingSoonDescription,
      ImageView cautionSymbol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.candidatesComingSoon = candidatesComingSoon;
    this.candidatesComingSoonDescription = candidatesComingSoonDescription;
    this.cautionSymbol = cautionSymbol;
  }

  public abstract void setHandler(@Nullable RaceHandler handler);

  @Nullable
  public RaceHandler getHandler() {
    return mHandler;
  }

  public abstract void setObj(@Nullable RaceNoCandidateCellViewModel obj);

  @Nullable
  public RaceNoCandidateCellViewModel getObj() {
    return mObj;
  }

  @NonNull
  public static CellRaceNoCandidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the given component instead of the default one; root and attachToRoot behave as in
   * LayoutInflater, so a null root leaves the view unattached.
   */
  @NonNull
  @Deprecated
  public static CellRaceNoCandidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellRaceNoCandidateBinding>inflateInternal(inflater, R.layout.cell_race_no_candidate, root, attachToRoot, component);
  }

  @NonNull
  public static CellRaceNoCandidateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellRaceNoCandidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellRaceNoCandidateBinding>inflateInternal(inflater, R.layout.cell_race_no_candidate, null, false, component);
  }

  /**
   * Wraps a view already inflated from cell_race_no_candidate instead of inflating a new one.
   */
  public static CellRaceNoCandidateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellRaceNoCandidateBinding bind(@NonNull View view, @Nullable Object component) {
    return (CellRaceNoCandidateBinding)bind(component, view, R.layout.cell_race_no_candidate);
  }
}
