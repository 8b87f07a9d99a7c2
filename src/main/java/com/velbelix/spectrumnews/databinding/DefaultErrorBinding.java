/*
 * Abstract holder for the default error layout. It keeps a title, a description and a background
 * color as bindable state. The getters read the protected fields directly, while the setters are
 * left to the subclass, which stores the value, marks it dirty and schedules a rebind. All static
 * inflate and bind methods resolve to R.layout.default_error, and the overloads without a
 * component use DataBindingUtil's default component.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

public abstract class DefaultErrorBinding extends ViewDataBinding {
  /**
   * The subclass setters write these fields, and its binding pass reads them to update the views.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mDescription;

  /**
   * A color int that stays 0 until it is set; the binding pass converts it to a Drawable for the
   * root background.
   */
  @Bindable
  protected int mBackgroundColor;

  protected DefaultErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The error title.
   */
  public String getTitle() {
    return mTitle;
  }

  /**
   * The error description.
   */
  public String getDescription() {
    return mDescription;
  }

  /**
   * Implementations must also flag the change, or the next binding pass skips the title view.
   */
  public abstract void setTitle(String title);

  public abstract void setDescription(String description);

  public int getBackgroundColor() {
    return mBackgroundColor;
  }

  /**
   * The value is an int color, not a resource id.
   */
  public abstract void setBackgroundColor(int backgroundColor);

  @NonNull
  public static DefaultErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot has the usual LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DefaultErrorBinding>inflateInternal(inflater, R.layout.default_error, root, attachToRoot, component);
  }

  @NonNull
  public static DefaultErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DefaultErrorBinding>inflateInternal(inflater, R.layout.default_error, null, false, component);
  }

  /**
   * The view must already be inflated from default_error.
   */
  public static DefaultErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DefaultErrorBinding bind(@NonNull View view, @Nullable Object component) {
    return (DefaultErrorBinding)bind(component, view, R.layout.default_error);
  }
}
