/*
 * Declares the typed binding for the cell_race_header layout. It holds four public view
 * references, bindable slots for a RaceHandler and a RaceHeaderCellViewModel, and static factories
 * that inflate the layout or wrap an existing view. Inflating factories end in
 * ViewDataBinding.inflateInternal and wrapping ones in ViewDataBinding.bind, each with the
 * cell_race_header layout id and DataBindingUtil's default component when none is passed. The
 * subclass implements both setters and decides which of them trigger a view update, while the
 * getters simply read the fields it writes.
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
import com.velbelix.spectrumnews.viewmodel.RaceHeaderCellViewModel;

public abstract class CellRaceHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView candidatesHeader;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final TextView raceDescription;

  @NonNull
  public final TextView raceTitle;

  /**
   * The subclass's setHandler writes this, and it stays null until a handler is set.
   */
  @Bindable
  protected RaceHandler mHandler;

  /**
   * Supplies the title, description and candidate-banner flag that the subclass reads when it
   * rebinds the views.
   */
  @Bindable
  protected RaceHeaderCellViewModel mObj;

  /**
   * The four views arrive already cast from the subclass's bindings array, in the order
   * candidatesHeader, divider, raceDescription, raceTitle.
   */
  protected CellRaceHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView candidatesHeader, ImageView divider, TextView raceDescription,
      TextView raceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.candidatesHeader = candidatesHeader;
    this.divider = divider;
    this.raceDescription = raceDescription;
    this.raceTitle = raceTitle;
  }

  public abstract void setHandler(@Nullable RaceHandler handler);

  @Nullable
  public RaceHandler getHandler() {
    return mHandler;
  }

  public abstract void setObj(@Nullable RaceHeaderCellViewModel obj);

  @Nullable
  public RaceHeaderCellViewModel getObj() {
    return mObj;
  }

  @NonNull
  public static CellRaceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellRaceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellRaceHeaderBinding>inflateInternal(inflater, R.layout.cell_race_header, root, attachToRoot, component);
  }

  /**
   * Builds the layout with no parent and without attaching it, for callers that add the returned
   * root view themselves.
   */
  @NonNull
  public static CellRaceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellRaceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellRaceHeaderBinding>inflateInternal(inflater, R.layout.cell_race_header, null, false, component);
  }

  /**
   * Wraps a view already inflated from cell_race_header instead of inflating a new one.
   */
  public static CellRaceHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellRaceHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (CellRaceHeaderBinding)bind(component, view, R.layout.cell_race_header);
  }
}
