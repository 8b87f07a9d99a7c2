/*
 * Exposes the views of the ballot_header layout and its single bindable variable, a
 * BallotHeaderViewModel, to calling code. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.ballot_header, and the
 * concrete subclass built there does the observing and view updates. Callers inflate or bind
 * first, then hand over a view model through setObj; getObj returns whatever was last set, and
 * null before that.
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
import com.velbelix.spectrumnews.viewmodel.BallotHeaderViewModel;

public abstract class BallotHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView divider;

  @NonNull
  public final TextView headerTitle;

  /**
   * Read back by getObj; in the code shown, only the subclass's setObj writes it, and that setter
   * also marks the binding dirty.
   */
  @Bindable
  protected BallotHeaderViewModel mObj;

  protected BallotHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView divider, TextView headerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.headerTitle = headerTitle;
  }

  /**
   * Abstract because storing the model must also set a dirty bit and schedule a rebind, which the
   * subclass does.
   */
  public abstract void setObj(@Nullable BallotHeaderViewModel obj);

  @Nullable
  public BallotHeaderViewModel getObj() {
    return mObj;
  }

  @NonNull
  public static BallotHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so any component set globally there is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BallotHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BallotHeaderBinding>inflateInternal(inflater, R.layout.ballot_header, root, attachToRoot, component);
  }

  @NonNull
  public static BallotHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container and the view
    // is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BallotHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BallotHeaderBinding>inflateInternal(inflater, R.layout.ballot_header, null, false, component);
  }

  public static BallotHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BallotHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from ballot_header, because that layout id
    // decides which binding class is built.
    return (BallotHeaderBinding)bind(component, view, R.layout.ballot_header);
  }
}
