/*
 * Abstract base binding for the election_result_error layout. It exposes the error icon, title,
 * message and try-again button as final fields, assigned once by the subclass constructor, and
 * holds the SectionElectionResultLayoutViewModel variable that the subclass's setViewModel fills.
 * Static inflate and bind factories resolve to the election_result_error layout id.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.SectionElectionResultLayoutViewModel;

public abstract class ElectionResultErrorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView errorIcon;
  @NonNull
  public final TextView errorMessage;
  @NonNull
  public final TextView errorTitle;
  @NonNull
  public final Button tryAgain;
  @Bindable
  protected SectionElectionResultLayoutViewModel mViewModel;
  protected ElectionResultErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView errorIcon, TextView errorMessage, TextView errorTitle, Button tryAgain) {
    // The view references are fixed here for the life of the binding and are never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.errorIcon = errorIcon;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
    this.tryAgain = tryAgain;
  }
  /**
   * Subclasses store the value in mViewModel and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable SectionElectionResultLayoutViewModel viewModel);
  @Nullable
  public SectionElectionResultLayoutViewModel getViewModel() {
    // Returns null until setViewModel has been called with a value.
    return mViewModel;
  }
  @NonNull
  public static ElectionResultErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ElectionResultErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<ElectionResultErrorBinding>inflateInternal(inflater, R.layout.election_result_error, root, attachToRoot, component);
  }
  @NonNull
  public static ElectionResultErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ElectionResultErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent, so the caller must attach it.
    return ViewDataBinding.<ElectionResultErrorBinding>inflateInternal(inflater, R.layout.election_result_error, null, false, component);
  }
  @NonNull
  public static ElectionResultErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ElectionResultErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for an error view that has already been inflated.
    return (ElectionResultErrorBinding)bind(component, view, R.layout.election_result_error);
  }
}
