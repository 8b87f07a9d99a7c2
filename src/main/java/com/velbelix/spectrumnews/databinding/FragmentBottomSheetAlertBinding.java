/*
 * Declares the binding type for the bottom-sheet alert layout, which holds its container and two
 * buttons as final fields that the constructor fills. Every static inflate and bind method
 * resolves to R.layout.fragment_bottom_sheet_alert. The overloads without a component pass
 * DataBindingUtil's default component on to the Object-component forms. Those forms hand off to
 * inflateInternal or bind, which create the binding for that layout id.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

public abstract class FragmentBottomSheetAlertBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheetContainer;

  @NonNull
  public final Button doNotShowAgain;

  @NonNull
  public final Button openSystemSettings;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; it is passed up
   * unchanged.
   */
  protected FragmentBottomSheetAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomSheetContainer, Button doNotShowAgain, Button openSystemSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetContainer = bottomSheetContainer;
    this.doNotShowAgain = doNotShowAgain;
    this.openSystemSettings = openSystemSettings;
  }

  @NonNull
  public static FragmentBottomSheetAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentBottomSheetAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomSheetAlertBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_alert, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters are not taken
   * from a parent.
   */
  @NonNull
  public static FragmentBottomSheetAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentBottomSheetAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomSheetAlertBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_alert, null, false, component);
  }

  /**
   * Binds a view tree that is already inflated from this layout, using the default component; the
   * result is cast to this type.
   */
  public static FragmentBottomSheetAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentBottomSheetAlertBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBottomSheetAlertBinding)bind(component, view, R.layout.fragment_bottom_sheet_alert);
  }
}
