/*
 * Abstract holder for the location error layout, with the same bindable state as the default error
 * holder: a title, a description and a background color. The protected fields back plain getters,
 * and the abstract setters are implemented by the subclass, which records a dirty bit and requests
 * a rebind. All static inflate and bind methods resolve to R.layout.default_location_error,
 * falling back to DataBindingUtil's default component when none is given.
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

public abstract class DefaultLocationErrorBinding extends ViewDataBinding {
  /**
   * The subclass setters assign these fields, and its binding pass reads them.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mDescription;

  /**
   * A color int that stays 0 until it is set; the pass turns it into the root's background
   * Drawable.
   */
  @Bindable
  protected int mBackgroundColor;

  protected DefaultLocationErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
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
   * Implementations must set a dirty bit as well, so that the next pass updates the title view.
   */
  public abstract void setTitle(String title);

  public abstract void setDescription(String description);

  public int getBackgroundColor() {
    return mBackgroundColor;
  }

  /**
   * Takes a color value, not a resource id.
   */
  public abstract void setBackgroundColor(int backgroundColor);

  @NonNull
  public static DefaultLocationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot follows LayoutInflater's rule about adding the view
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultLocationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DefaultLocationErrorBinding>inflateInternal(inflater, R.layout.default_location_error, root, attachToRoot, component);
  }

  @NonNull
  public static DefaultLocationErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultLocationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DefaultLocationErrorBinding>inflateInternal(inflater, R.layout.default_location_error, null, false, component);
  }

  /**
   * Wraps a view already inflated from default_location_error.
   */
  public static DefaultLocationErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DefaultLocationErrorBinding bind(@NonNull View view, @Nullable Object component) {
    return (DefaultLocationErrorBinding)bind(component, view, R.layout.default_location_error);
  }
}
