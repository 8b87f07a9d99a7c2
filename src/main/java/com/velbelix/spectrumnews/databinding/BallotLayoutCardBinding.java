/*
 * Exposes the card and its two text views from the ballot_layout_card layout, along with two
 * bindable variables: a BallotItemViewModel that supplies the texts and a BallotLayoutHandler that
 * receives taps. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.ballot_layout_card, and the concrete subclass does the
 * observing and writing. Callers set both variables after inflating; a tap while either is still
 * null does nothing.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.BallotItemViewModel;
import com.velbelix.spectrumnews.viewmodel.BallotLayoutHandler;

public abstract class BallotLayoutCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView balloutInfoCard;

  @NonNull
  public final TextView sectionDescription;

  @NonNull
  public final TextView sectionTitle;

  /**
   * The subclass reads this when a click happens, not at bind time, so a replacement handler takes
   * effect on the next tap.
   */
  @Bindable
  protected BallotLayoutHandler mHandler;

  /**
   * Source of the title and description LiveData and of the item handed to the handler on a tap.
   */
  @Bindable
  protected BallotItemViewModel mObj;

  protected BallotLayoutCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView balloutInfoCard, TextView sectionDescription, TextView sectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balloutInfoCard = balloutInfoCard;
    this.sectionDescription = sectionDescription;
    this.sectionTitle = sectionTitle;
  }

  /**
   * Implemented in the subclass, which stores the handler and sets a dirty bit that by itself
   * changes no view.
   */
  public abstract void setHandler(@Nullable BallotLayoutHandler handler);

  @Nullable
  public BallotLayoutHandler getHandler() {
    return mHandler;
  }

  public abstract void setObj(@Nullable BallotItemViewModel obj);

  @Nullable
  public BallotItemViewModel getObj() {
    return mObj;
  }

  @NonNull
  public static BallotLayoutCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BallotLayoutCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BallotLayoutCardBinding>inflateInternal(inflater, R.layout.ballot_layout_card, root, attachToRoot, component);
  }

  @NonNull
  public static BallotLayoutCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the card is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BallotLayoutCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BallotLayoutCardBinding>inflateInternal(inflater, R.layout.ballot_layout_card, null, false, component);
  }

  public static BallotLayoutCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BallotLayoutCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from ballot_layout_card.
    return (BallotLayoutCardBinding)bind(component, view, R.layout.ballot_layout_card);
  }
}
