/*
 * Declares the views and bindable variables for the countdown and plan-your-ballot card layout,
 * plus static factories that inflate or bind that layout. The three setters are abstract: the
 * subclass stores the value in the protected field and schedules a rebind, while the getters here
 * only return that field. Overloads without a component delegate to the ones that take
 * DataBindingUtil's default component. Every factory resolves
 * R.layout.layout_countdown_and_plan_your_ballot through ViewDataBinding.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.HomePageHandler;
import com.velbelix.spectrumnews.viewmodel.politicshub.PlanYourBallotComponentViewState;

public abstract class LayoutCountdownAndPlanYourBallotBinding extends ViewDataBinding {
  public final ImageView checkMarkIcon;

  public final ImageView chevronIcon;

  public final CardView countdownCardView;

  public final ConstraintLayout countdownContainer;

  public final TextView countdownLabel;

  /**
   * The two barriers are held only as view references; no bound value is written to them.
   */
  public final Barrier planYourBallotArrowImageBarrier;

  public final Barrier planYourBallotCircleImageBarrier;

  public final ConstraintLayout planYourBallotContainer;

  public final TextView planYourBallotSubtitle;

  public final TextView planYourBallotTitle;

  /**
   * Stays false until setShowCountDown is called. The subclass reads it when deciding whether the
   * countdown container is visible or gone.
   */
  @Bindable
  protected boolean mShowCountDown;

  /**
   * Stays null until set. Clicks are ignored while it is null.
   */
  @Bindable
  protected HomePageHandler mHandler;

  /**
   * Stays null until set. A null state is treated as not enabled when the views are bound.
   */
  @Bindable
  protected PlanYourBallotComponentViewState mViewState;

  /**
   * The views arrive already looked up by the subclass and are stored once. _localFieldCount is
   * passed up unchanged to ViewDataBinding.
   */
  protected LayoutCountdownAndPlanYourBallotBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView checkMarkIcon, ImageView chevronIcon,
      CardView countdownCardView, ConstraintLayout countdownContainer, TextView countdownLabel,
      Barrier planYourBallotArrowImageBarrier, Barrier planYourBallotCircleImageBarrier,
      ConstraintLayout planYourBallotContainer, TextView planYourBallotSubtitle,
      TextView planYourBallotTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkMarkIcon = checkMarkIcon;
    this.chevronIcon = chevronIcon;
    this.countdownCardView = countdownCardView;
    this.countdownContainer = countdownContainer;
    this.countdownLabel = countdownLabel;
    this.planYourBallotArrowImageBarrier = planYourBallotArrowImageBarrier;
    this.planYourBallotCircleImageBarrier = planYourBallotCircleImageBarrier;
    this.planYourBallotContainer = planYourBallotContainer;
    this.planYourBallotSubtitle = planYourBallotSubtitle;
    this.planYourBallotTitle = planYourBallotTitle;
  }

  /**
   * The implementation must also mark its dirty bit and request a rebind; writing the field alone
   * would not update the views.
   */
  public abstract void setShowCountDown(boolean showCountDown);

  public boolean getShowCountDown() {
    return mShowCountDown;
  }

  public abstract void setHandler(HomePageHandler handler);

  public HomePageHandler getHandler() {
    return mHandler;
  }

  public abstract void setViewState(PlanYourBallotComponentViewState viewState);

  public PlanYourBallotComponentViewState getViewState() {
    return mViewState;
  }

  @NonNull
  public static LayoutCountdownAndPlanYourBallotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCountdownAndPlanYourBallotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root parameter only supplies layout params to the inflated root
    // view. With true, the view is also added to root.
    return ViewDataBinding.<LayoutCountdownAndPlanYourBallotBinding>inflateInternal(inflater, R.layout.layout_countdown_and_plan_your_ballot, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCountdownAndPlanYourBallotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCountdownAndPlanYourBallotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<LayoutCountdownAndPlanYourBallotBinding>inflateInternal(inflater, R.layout.layout_countdown_and_plan_your_ballot, null, false, component);
  }

  public static LayoutCountdownAndPlanYourBallotBinding bind(@NonNull View view) {
    // The view passed in must be the root of this layout, because the lookup is keyed to the
    // layout resource id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCountdownAndPlanYourBallotBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on ViewDataBinding.bind creating the binding class that belongs to this
    // layout id.
    return (LayoutCountdownAndPlanYourBallotBinding)bind(component, view, R.layout.layout_countdown_and_plan_your_ballot);
  }
}
