/*
 * Exposes the election-name and location text views of the ballot_title layout and one bindable
 * variable, a BallotTitleViewModel. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.ballot_title, and the
 * concrete subclass observes the model's LiveData and writes the text. Callers inflate or bind,
 * then pass the model through setObj; getObj returns the last model set, and null before that.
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
import com.velbelix.spectrumnews.viewmodel.BallotTitleViewModel;

public abstract class BallotTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView ballotElectionName;

  @NonNull
  public final TextView ballotLocation;

  /**
   * Read back by getObj; in the code shown, only the subclass's setObj writes it, and that setter
   * also sets a dirty bit.
   */
  @Bindable
  protected BallotTitleViewModel mObj;

  protected BallotTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ballotElectionName, TextView ballotLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ballotElectionName = ballotElectionName;
    this.ballotLocation = ballotLocation;
  }

  /**
   * Abstract because storing the model must also mark the bindings dirty and schedule a rebind.
   */
  public abstract void setObj(@Nullable BallotTitleViewModel obj);

  @Nullable
  public BallotTitleViewModel getObj() {
    return mObj;
  }

  @NonNull
  public static BallotTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BallotTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BallotTitleBinding>inflateInternal(inflater, R.layout.ballot_title, root, attachToRoot, component);
  }

  @NonNull
  public static BallotTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BallotTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BallotTitleBinding>inflateInternal(inflater, R.layout.ballot_title, null, false, component);
  }

  public static BallotTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BallotTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from ballot_title.
    return (BallotTitleBinding)bind(component, view, R.layout.ballot_title);
  }
}
