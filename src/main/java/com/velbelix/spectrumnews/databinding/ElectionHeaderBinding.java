/*
 * Provides the typed entry points for the election header layout: a frame holding the header text,
 * a next-update text view, an included live-indicator binding and one viewModel variable. A
 * subclass implements setViewModel. The static methods inflate or bind through ViewDataBinding
 * using this layout id, falling back to the default component from DataBindingUtil.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.SingleRaceElectionLayoutViewModel;

public abstract class ElectionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout headerText;

  /**
   * This is the nested binding of an included layout, not a view; its own views are reached
   * through it.
   */
  @NonNull
  public final ElectionLiveIndicatorBinding liveIndicator;

  @NonNull
  public final TextView nextUpdateText;

  @Bindable
  protected SingleRaceElectionLayoutViewModel mViewModel;

  protected ElectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout headerText, ElectionLiveIndicatorBinding liveIndicator, TextView nextUpdateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.liveIndicator = liveIndicator;
    this.nextUpdateText = nextUpdateText;
  }

  /**
   * The subclass decides how a new model is stored and when views refresh.
   */
  public abstract void setViewModel(@Nullable SingleRaceElectionLayoutViewModel viewModel);

  @Nullable
  public SingleRaceElectionLayoutViewModel getViewModel() {
    // Returns the last model stored, or null if none has been set.
    return mViewModel;
  }

  @NonNull
  public static ElectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding returned is the subclass created for the election header layout id.
    return ViewDataBinding.<ElectionHeaderBinding>inflateInternal(inflater, R.layout.election_header, root, attachToRoot, component);
  }

  @NonNull
  public static ElectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ElectionHeaderBinding>inflateInternal(inflater, R.layout.election_header, null, false, component);
  }

  public static ElectionHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ElectionHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of this layout; the result is cast to this type.
    return (ElectionHeaderBinding)bind(component, view, R.layout.election_header);
  }
}
