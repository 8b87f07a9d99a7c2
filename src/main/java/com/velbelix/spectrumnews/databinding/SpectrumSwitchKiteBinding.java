/*
 * Gives typed access to the spectrum_switch_kite layout through plain view binding with no
 * bindable variables; the layout's root view is itself a KiteSwitch. inflate always inflates
 * detached and adds the root to the parent only when asked. bind casts the root and exposes it
 * twice, once through getRoot and once as switchWidget, and both refer to the same object.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanrofen.kite.KiteSwitch;
import com.velbelix.spectrumnews.R;

public final class SpectrumSwitchKiteBinding implements ViewBinding {
  @NonNull
  private final KiteSwitch rootView;

  @NonNull
  public final KiteSwitch switchWidget;

  private SpectrumSwitchKiteBinding(@NonNull KiteSwitch rootView,
      @NonNull KiteSwitch switchWidget) {
    this.rootView = rootView;
    this.switchWidget = switchWidget;
  }

  @Override
  @NonNull
  public KiteSwitch getRoot() {
    return rootView;
  }

  @NonNull
  public static SpectrumSwitchKiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpectrumSwitchKiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the KiteSwitch itself while still
    // using the parent's layout params. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.spectrum_switch_kite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpectrumSwitchKiteBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    KiteSwitch switchWidget = (KiteSwitch) rootView;

    // The same instance fills both fields. A root that is not a KiteSwitch fails at the cast above
    // with ClassCastException.
    return new SpectrumSwitchKiteBinding((KiteSwitch) rootView, switchWidget);
  }
}
