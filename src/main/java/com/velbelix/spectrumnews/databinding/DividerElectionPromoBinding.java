/*
 * Provides the typed entry points for the election-promo divider layout: three image views, two
 * lines and a star, with no binding variables. The static inflate and bind methods go through
 * ViewDataBinding, which builds the concrete subclass tied to this layout id. The overloads
 * without a component fill in the default component from DataBindingUtil.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

public abstract class DividerElectionPromoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftLine;

  @NonNull
  public final ImageView rightLine;

  @NonNull
  public final ImageView star;

  protected DividerElectionPromoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftLine, ImageView rightLine, ImageView star) {
    // _localFieldCount tells the base class how many observable fields the subclass watches; the
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftLine = leftLine;
    this.rightLine = rightLine;
    this.star = star;
  }

  @NonNull
  public static DividerElectionPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, which can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DividerElectionPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout, attaches it to root when attachToRoot is true, and
    // returns the binding created for the layout id.
    return ViewDataBinding.<DividerElectionPromoBinding>inflateInternal(inflater, R.layout.divider_election_promo, root, attachToRoot, component);
  }

  @NonNull
  public static DividerElectionPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DividerElectionPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and false, the inflated view is returned unattached.
    return ViewDataBinding.<DividerElectionPromoBinding>inflateInternal(inflater, R.layout.divider_election_promo, null, false, component);
  }

  public static DividerElectionPromoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DividerElectionPromoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in is expected to be the root inflated from this layout; the result is cast
    // to this type.
    return (DividerElectionPromoBinding)bind(component, view, R.layout.divider_election_promo);
  }
}
