/*
 * Holds typed references to the caution image and the two details-coming-soon texts of the
 * cell_ballot_none layout. The layout declares no model variable, so its content is fixed once it
 * is inflated. The inflate and bind overloads differ only in whether DataBindingUtil's default
 * component or one from the caller is used. The component-taking versions do the work through
 * inflateInternal or the base bind lookup.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

public abstract class CellBallotNoneBinding extends ViewDataBinding {
  /**
   * Filled once in the constructor from the view array that the subclass maps from the layout.
   */
  @NonNull
  public final ImageView cautionSymbol;

  @NonNull
  public final TextView detailsComingSoon;

  @NonNull
  public final TextView detailsComingSoonDescription;

  protected CellBallotNoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cautionSymbol, TextView detailsComingSoon, TextView detailsComingSoonDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cautionSymbol = cautionSymbol;
    this.detailsComingSoon = detailsComingSoon;
    this.detailsComingSoonDescription = detailsComingSoonDescription;
  }

  @NonNull
  public static CellBallotNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellBallotNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. A non-null root also supplies the
    // layout params either way.
    return ViewDataBinding.<CellBallotNoneBinding>inflateInternal(inflater, R.layout.cell_ballot_none, root, attachToRoot, component);
  }

  @NonNull
  public static CellBallotNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellBallotNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the view comes back detached and gets no layout params from a parent.
    return ViewDataBinding.<CellBallotNoneBinding>inflateInternal(inflater, R.layout.cell_ballot_none, null, false, component);
  }

  public static CellBallotNoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellBallotNoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an already inflated view of this layout instead of inflating a new
    // one.
    return (CellBallotNoneBinding)bind(component, view, R.layout.cell_ballot_none);
  }
}
