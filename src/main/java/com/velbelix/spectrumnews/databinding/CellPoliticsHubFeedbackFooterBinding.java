/*
 * Defines the contract for the feedback footer layout: one TextView, raceSubmitFeedback, and two
 * bindable variables, a CivicEngineFeedbackHandler and a PoliticsHubViewModel. The setters for
 * those variables are abstract, and the getters return the protected fields a subclass fills.
 * Every static inflate and bind overload resolves to R.layout.cell_politics_hub_feedback_footer
 * and uses DataBindingUtil's default component unless one is passed.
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
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler;
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubViewModel;

public abstract class CellPoliticsHubFeedbackFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView raceSubmitFeedback;

  /**
   * mHandler and mObj are written only by subclass setters, and the getters read them without
   * locking.
   */
  @Bindable
  protected CivicEngineFeedbackHandler mHandler;

  @Bindable
  protected PoliticsHubViewModel mObj;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass
   * tracks.
   */
  protected CellPoliticsHubFeedbackFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView raceSubmitFeedback) {
    super(_bindingComponent, _root, _localFieldCount);
    this.raceSubmitFeedback = raceSubmitFeedback;
  }

  public abstract void setHandler(@Nullable CivicEngineFeedbackHandler handler);

  @Nullable
  public CivicEngineFeedbackHandler getHandler() {
    return mHandler;
  }

  public abstract void setObj(@Nullable PoliticsHubViewModel obj);

  @Nullable
  public PoliticsHubViewModel getObj() {
    return mObj;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root or whether root only supplies
   * layout parameters.
   */
  @NonNull
  public static CellPoliticsHubFeedbackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellPoliticsHubFeedbackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellPoliticsHubFeedbackFooterBinding>inflateInternal(inflater, R.layout.cell_politics_hub_feedback_footer, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent to supply layout parameters.
   */
  @NonNull
  public static CellPoliticsHubFeedbackFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellPoliticsHubFeedbackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellPoliticsHubFeedbackFooterBinding>inflateInternal(inflater, R.layout.cell_politics_hub_feedback_footer, null, false, component);
  }

  /**
   * view should be the root of an already inflated cell_politics_hub_feedback_footer layout.
   */
  @NonNull
  public static CellPoliticsHubFeedbackFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellPoliticsHubFeedbackFooterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding made for this layout id being this type.
    return (CellPoliticsHubFeedbackFooterBinding)bind(component, view, R.layout.cell_politics_hub_feedback_footer);
  }
}
