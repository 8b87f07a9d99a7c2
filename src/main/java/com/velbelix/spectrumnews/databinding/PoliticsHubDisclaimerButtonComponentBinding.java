/*
 * Declares typed view handles and the two bindable variables, handler and viewState, for the
 * politics_hub_disclaimer_button_component layout, plus static helpers that inflate that layout or
 * bind it to an existing view. The setters are abstract and implemented by the subclass; the
 * getters just return the protected fields it writes. Each inflate or bind overload without a
 * component argument forwards to its deprecated counterpart, passing DataBindingUtil's default
 * component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler;
import com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState;

public abstract class PoliticsHubDisclaimerButtonComponentBinding extends ViewDataBinding {
  public final ImageView infoButton;

  public final CardView infoGuideCard;

  public final ImageView infoImage;

  public final TextView infoTitle;

  /**
   * Written only through setHandler; the implementing binding reads it when the card is clicked to
   * route the disclaimer's destination.
   */
  @Bindable
  protected CivicEngineMessagesHandler mHandler;

  /**
   * Written through setViewState; its disclaimerButton supplies both the title text and the click
   * destination.
   */
  @Bindable
  protected DisclaimerComponentViewState mViewState;

  /**
   * The subclass locates the four views and passes them in; _localFieldCount is the number of
   * observable slots the subclass watches.
   */
  protected PoliticsHubDisclaimerButtonComponentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView infoButton, CardView infoGuideCard, ImageView infoImage,
      TextView infoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoButton = infoButton;
    this.infoGuideCard = infoGuideCard;
    this.infoImage = infoImage;
    this.infoTitle = infoTitle;
  }

  public abstract void setHandler(@Nullable CivicEngineMessagesHandler handler);

  @Nullable
  public CivicEngineMessagesHandler getHandler() {
    return mHandler;
  }

  public abstract void setViewState(@Nullable DisclaimerComponentViewState DisclaimerComponentViewState);

  @Nullable
  public DisclaimerComponentViewState getViewState() {
    return mViewState;
  }

  @NonNull
  public static PoliticsHubDisclaimerButtonComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The caller decides the parent and whether to attach; the layout id passed further down fixes
    // which binding is produced.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PoliticsHubDisclaimerButtonComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PoliticsHubDisclaimerButtonComponentBinding>inflateInternal(inflater, R.layout.politics_hub_disclaimer_button_component, root, attachToRoot, component);
  }

  @NonNull
  public static PoliticsHubDisclaimerButtonComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PoliticsHubDisclaimerButtonComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<PoliticsHubDisclaimerButtonComponentBinding>inflateInternal(inflater, R.layout.politics_hub_disclaimer_button_component, null, false, component);
  }

  public static PoliticsHubDisclaimerButtonComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PoliticsHubDisclaimerButtonComponentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of this layout, since the lookup is keyed by that
    // layout id.
    return (PoliticsHubDisclaimerButtonComponentBinding)bind(component, view, R.layout.politics_hub_disclaimer_button_component);
  }
}
