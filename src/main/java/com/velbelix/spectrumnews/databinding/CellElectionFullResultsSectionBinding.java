/*
 * Declares the typed binding for the full-results section layout. It exposes the search box, the
 * included error card, the progress indicator and two text views as fields, and it holds the view
 * model that drives them. Callers get an instance from the static inflate overloads, which build
 * the views from cell_election_full_results_section, or from bind, which wraps a view already
 * inflated from that layout. The concrete subclass implements setViewModel and the binding logic.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.FullResultElectionLayoutViewModel;

@SuppressWarnings("unchecked")
public abstract class CellElectionFullResultsSectionBinding extends ViewDataBinding {
  @NonNull
  public final SearchView electionSearch;

  @NonNull
  public final ElectionResultErrorBinding errorCard;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TextView searchResults;

  @NonNull
  public final TextView title;

  /**
   * Written by the subclass's setViewModel; getViewModel returns null until a model has been set.
   */
  @Bindable
  protected FullResultElectionLayoutViewModel mViewModel;

  /**
   * Called by the concrete binding after it has mapped the layout. It only stores the view
   * references it is given, in the order search box, error card, progress bar, results text,
   * title.
   */
  protected CellElectionFullResultsSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SearchView electionSearch, ElectionResultErrorBinding errorCard,
      CircularProgressIndicator progressBar, TextView searchResults, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.electionSearch = electionSearch;
    this.errorCard = errorCard;
    this.progressBar = progressBar;
    this.searchResults = searchResults;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable FullResultElectionLayoutViewModel viewModel);

  @Nullable
  public FullResultElectionLayoutViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CellElectionFullResultsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, root only supplies layout
    // parameters, and the caller must add the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellElectionFullResultsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.cell_election_full_results_section, root, attachToRoot, component);
  }

  @NonNull
  public static CellElectionFullResultsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root view is unattached and carries no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellElectionFullResultsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellElectionFullResultsSectionBinding>inflateInternal(inflater, R.layout.cell_election_full_results_section, null, false, component);
  }

  public static CellElectionFullResultsSectionBinding bind(@NonNull View view) {
    // Wraps a view already inflated from cell_election_full_results_section instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellElectionFullResultsSectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CellElectionFullResultsSectionBinding)bind(component, view, R.layout.cell_election_full_results_section);
  }
}
