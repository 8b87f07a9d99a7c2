/*
 * Wraps the category_feature_two_column_square layout in a binding that declares no variables and
 * exposes no single views, so callers reach its content only through getRoot. The inflate
 * overloads and bind all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.category_feature_two_column_square.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

public abstract class CategoryFeatureTwoColumnSquareBinding extends ViewDataBinding {
  protected CategoryFeatureTwoColumnSquareBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The local field count comes from the concrete subclass and is passed straight up.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CategoryFeatureTwoColumnSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryFeatureTwoColumnSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params and the caller must add the
    // view itself.
    return ViewDataBinding.<CategoryFeatureTwoColumnSquareBinding>inflateInternal(inflater, R.layout.category_feature_two_column_square, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryFeatureTwoColumnSquareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryFeatureTwoColumnSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CategoryFeatureTwoColumnSquareBinding>inflateInternal(inflater, R.layout.category_feature_two_column_square, null, false, component);
  }

  public static CategoryFeatureTwoColumnSquareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryFeatureTwoColumnSquareBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (CategoryFeatureTwoColumnSquareBinding)bind(component, view, R.layout.category_feature_two_column_square);
  }
}
