/*
 * Exposes the views of the location-gate card layout as typed fields and holds its one bindable
 * variable, a PoliticsHubElectionLayoutHandler, which the concrete subclass reads when the button
 * is clicked. Callers get an instance from inflate, which inflates
 * R.layout.cell_politics_hub_location_gate and wraps it, or from bind, which wraps a view already
 * inflated from that layout. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. Every inflate path ends in
 * ViewDataBinding.inflateInternal and every bind path in ViewDataBinding.bind. The subclass
 * supplies setHandler and all writes to the views.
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

import com.google.android.material.card.MaterialCardView;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubElectionLayoutHandler;

/**
 * Abstract so that the layout-specific subclass can implement setHandler and the rebinding logic
 * while callers depend only on this type.
 */
public abstract class CellPoliticsHubLocationGateBinding extends ViewDataBinding {
  @NonNull
  public final Button politicsHubLocationButton;

  @NonNull
  public final MaterialCardView politicsHubLocationCardView;

  @NonNull
  public final ImageView politicsHubLocationImageView;

  @NonNull
  public final TextView politicsHubLocationOptionImportantDatesToVote;

  @NonNull
  public final TextView politicsHubLocationOptionPlanYourBallot;

  @NonNull
  public final TextView politicsHubLocationOptionViewCandidates;

  @NonNull
  public final TextView politicsHubLocationPrivacyTextView;

  @NonNull
  public final TextView politicsHubLocationSubtitleTextView;

  @NonNull
  public final TextView politicsHubLocationTitleTextView;

  /**
   * Written only through the abstract setHandler. While it is null, a click on the button does
   * nothing in the subclass.
   */
  @Bindable
  protected PoliticsHubElectionLayoutHandler mHandler;

  /**
   * Each view argument is stored as given. _localFieldCount is the number of observable fields the
   * subclass watches and is passed straight to ViewDataBinding; the subclass passes 0.
   */
  protected CellPoliticsHubLocationGateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button politicsHubLocationButton, MaterialCardView politicsHubLocationCardView,
      ImageView politicsHubLocationImageView, TextView politicsHubLocationOptionImportantDatesToVote,
      TextView politicsHubLocationOptionPlanYourBallot, TextView politicsHubLocationOptionViewCandidates,
      TextView politicsHubLocationPrivacyTextView, TextView politicsHubLocationSubtitleTextView,
      TextView politicsHubLocationTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.politicsHubLocationButton = politicsHubLocationButton;
    this.politicsHubLocationCardView = politicsHubLocationCardView;
    this.politicsHubLocationImageView = politicsHubLocationImageView;
    this.politicsHubLocationOptionImportantDatesToVote = politicsHubLocationOptionImportantDatesToVote;
    this.politicsHubLocationOptionPlanYourBallot = politicsHubLocationOptionPlanYourBallot;
    this.politicsHubLocationOptionViewCandidates = politicsHubLocationOptionViewCandidates;
    this.politicsHubLocationPrivacyTextView = politicsHubLocationPrivacyTextView;
    this.politicsHubLocationSubtitleTextView = politicsHubLocationSubtitleTextView;
    this.politicsHubLocationTitleTextView = politicsHubLocationTitleTextView;
  }

  /**
   * Implementations must store the handler in mHandler and schedule a rebind, because getHandler
   * only returns that field.
   */
  public abstract void setHandler(@Nullable PoliticsHubElectionLayoutHandler handler);

  @Nullable
  public PoliticsHubElectionLayoutHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static CellPoliticsHubLocationGateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params for the inflated card, and when attachToRoot is true the
    // card is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellPoliticsHubLocationGateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellPoliticsHubLocationGateBinding>inflateInternal(inflater, R.layout.cell_politics_hub_location_gate, root, attachToRoot, component);
  }

  @NonNull
  public static CellPoliticsHubLocationGateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellPoliticsHubLocationGateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view itself.
    return ViewDataBinding.<CellPoliticsHubLocationGateBinding>inflateInternal(inflater, R.layout.cell_politics_hub_location_gate, null, false, component);
  }

  @NonNull
  public static CellPoliticsHubLocationGateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellPoliticsHubLocationGateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id, and the cast requires the view
    // to come from cell_politics_hub_location_gate.
    return (CellPoliticsHubLocationGateBinding)bind(component, view, R.layout.cell_politics_hub_location_gate);
  }
}
