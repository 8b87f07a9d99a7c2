/*
 * Gives typed access to the two views of the retrieving_state layout: a FrameLayout root,
 * retrievingStateView, and a CircularProgressIndicator, progressBar. The static inflate overloads
 * build a new view tree through ViewDataBinding.inflateInternal, and the bind overloads wrap a
 * view that has already been inflated. The overloads that take no component argument pass
 * DataBindingUtil's default component to the deprecated overloads that do. A concrete subclass
 * resolves both views and passes them to the protected constructor, which stores them in final
 * fields.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.velbelix.spectrumnews.R;

public abstract class RetrievingStateBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final FrameLayout retrievingStateView;

  /**
   * Subclasses pass in the views they resolved from the inflated tree. Both fields are final, so
   * each binding stays tied to one view tree for its whole life.
   */
  protected RetrievingStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressIndicator progressBar, FrameLayout retrievingStateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.retrievingStateView = retrievingStateView;
  }

  @NonNull
  public static RetrievingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RetrievingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate overload ends in the same layout resource, so each one returns a binding for
    // retrieving_state.
    return ViewDataBinding.<RetrievingStateBinding>inflateInternal(inflater, R.layout.retrieving_state, parent, attachToParent, component);
  }

  @NonNull
  public static RetrievingStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RetrievingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the root comes back detached and the caller must
    // add it to a hierarchy itself.
    return ViewDataBinding.<RetrievingStateBinding>inflateInternal(inflater, R.layout.retrieving_state, null, false, component);
  }

  @NonNull
  public static RetrievingStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RetrievingStateBinding bind(@NonNull View view, @Nullable Object component) {
    // The library lookup returns a general binding that is then cast to this type. The cast only
    // succeeds for a view whose binding maps to retrieving_state.
    return (RetrievingStateBinding)bind(component, view, R.layout.retrieving_state);
  }
}
