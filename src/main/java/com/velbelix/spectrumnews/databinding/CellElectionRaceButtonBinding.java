/*
 * Declares the typed binding for the race button layout. It exposes the divider, the learn-more
 * icon and the title as fields, and it holds a click handler and a view model as bindable
 * variables. Instances come from the static inflate overloads, which build the views from
 * cell_election_race_button, or from bind, which wraps a view already inflated from it. The
 * concrete subclass implements both setters and the binding logic.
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
import com.velbelix.spectrumnews.viewmodel.ButtonElectionResultLayoutViewModel;
import com.velbelix.spectrumnews.viewmodel.HomePageHandler;

@SuppressWarnings("unchecked")
public abstract class CellElectionRaceButtonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView grayDivider;

  @NonNull
  public final ImageView learnMoreButton;

  @NonNull
  public final TextView learnMoreTitle;

  /**
   * Read by the subclass when the row is clicked; it is null until setHandler is called.
   */
  @Bindable
  protected HomePageHandler mHandler;

  /**
   * Supplies the title and the click data; it is null until setViewModel is called.
   */
  @Bindable
  protected ButtonElectionResultLayoutViewModel mViewModel;

  /**
   * Stores the view references the subclass supplies after mapping the layout. _localFieldCount is
   * the number of observed sources the subclass tracks.
   */
  protected CellElectionRaceButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView grayDivider, ImageView learnMoreButton,
      TextView learnMoreTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.grayDivider = grayDivider;
    this.learnMoreButton = learnMoreButton;
    this.learnMoreTitle = learnMoreTitle;
  }

  public abstract void setHandler(@Nullable HomePageHandler handler);

  @Nullable
  public HomePageHandler getHandler() {
    return mHandler;
  }

  public abstract void setViewModel(@Nullable ButtonElectionResultLayoutViewModel viewModel);

  @Nullable
  public ButtonElectionResultLayoutViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CellElectionRaceButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. With attachToRoot false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellElectionRaceButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.cell_election_race_button, root, attachToRoot, component);
  }

  @NonNull
  public static CellElectionRaceButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root view is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellElectionRaceButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellElectionRaceButtonBinding>inflateInternal(inflater, R.layout.cell_election_race_button, null, false, component);
  }

  public static CellElectionRaceButtonBinding bind(@NonNull View view) {
    // Wraps an existing view from cell_election_race_button rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellElectionRaceButtonBinding bind(@NonNull View view, @Nullable Object component) {
    return (CellElectionRaceButtonBinding)bind(component, view, R.layout.cell_election_race_button);
  }
}
