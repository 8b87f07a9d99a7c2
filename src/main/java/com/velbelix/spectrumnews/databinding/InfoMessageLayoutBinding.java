/*
 * Defines the binding type for the info message layout, exposing a title TextView, an ImageView
 * and a Button named infoDescriptionTextView as final fields. Two bindable variables, a
 * CivicEngineMessage in mMessage and a CivicEngineMessagesHandler in mHandler, are written through
 * abstract setters that the concrete binding for R.layout.info_message_layout implements.
 * Instances come from the static inflate methods or from bind on a view already inflated from that
 * layout.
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

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage;
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler;

public abstract class InfoMessageLayoutBinding extends ViewDataBinding {
  /**
   * Declared as a Button, a TextView subclass, so text-setting code works on it as it does on the
   * title.
   */
  @NonNull
  public final Button infoDescriptionTextView;

  @NonNull
  public final ImageView infoImageView;

  @NonNull
  public final TextView infoTitleTextView;

  @Bindable
  protected CivicEngineMessage mMessage;

  /**
   * Null until setHandler is called; getHandler returns whatever was last set.
   */
  @Bindable
  protected CivicEngineMessagesHandler mHandler;

  /**
   * Stores the three views the subclass looked up from the layout.
   */
  protected InfoMessageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button infoDescriptionTextView, ImageView infoImageView, TextView infoTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoDescriptionTextView = infoDescriptionTextView;
    this.infoImageView = infoImageView;
    this.infoTitleTextView = infoTitleTextView;
  }

  /**
   * Abstract; the concrete binding for info_message_layout supplies the body.
   */
  public abstract void setMessage(@Nullable CivicEngineMessage message);

  @Nullable
  public CivicEngineMessage getMessage() {
    return mMessage;
  }

  public abstract void setHandler(@Nullable CivicEngineMessagesHandler handler);

  @Nullable
  public CivicEngineMessagesHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static InfoMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Takes an explicit component; the overloads without one pass the default component here.
    return ViewDataBinding.inflateInternal(inflater, R.layout.info_message_layout, root, attachToRoot, component);
  }

  @NonNull
  public static InfoMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must add getRoot() to a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.info_message_layout, null, false, component);
  }

  public static InfoMessageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfoMessageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view from info_message_layout rather than inflating a new one; the cast
    // holds only for a view from that layout.
    return (InfoMessageLayoutBinding)bind(component, view, R.layout.info_message_layout);
  }
}
