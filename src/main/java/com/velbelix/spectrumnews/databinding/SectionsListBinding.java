/*
 * Declares the typed binding for one sections_list row. It holds an arrow ImageView and a
 * sectionTitle TextView, plus two bindable inputs: a SectionsListAdapterHandler and a
 * SpectrumSection. Callers set the inputs through abstract setters that the concrete subclass
 * implements, while the getters only return the stored fields. The static inflate and bind
 * overloads create or wrap the view tree through ViewDataBinding, using DataBindingUtil's default
 * component when none is given.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.adapters.SectionsListAdapterHandler;
import com.velbelix.spectrumnews.data.SpectrumSection;

public abstract class SectionsListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final TextView sectionTitle;

  /**
   * Receives row clicks. The concrete binding reads this field at click time, so a replacement
   * handler takes effect on the very next click.
   */
  @Bindable
  protected SectionsListAdapterHandler mHandler;

  /**
   * Supplies the name written into sectionTitle. When it is null, the title receives null text.
   */
  @Bindable
  protected SpectrumSection mObj;

  /**
   * Views arrive in alphabetical field order, taken from slots 2 and 1 of the subclass's bindings
   * array.
   */
  protected SectionsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowImageView, TextView sectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowImageView = arrowImageView;
    this.sectionTitle = sectionTitle;
  }

  /**
   * The concrete setter stores the handler, sets a dirty bit and requests a rebind. No view reads
   * the handler.
   */
  public abstract void setHandler(@Nullable SectionsListAdapterHandler handler);

  @Nullable
  public SectionsListAdapterHandler getHandler() {
    return mHandler;
  }

  /**
   * Setting this schedules a rebind that rewrites sectionTitle from the section's name.
   */
  public abstract void setObj(@Nullable SpectrumSection obj);

  @Nullable
  public SpectrumSection getObj() {
    return mObj;
  }

  @NonNull
  public static SectionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<SectionsListBinding>inflateInternal(inflater, R.layout.sections_list, parent, attachToParent, component);
  }

  @NonNull
  public static SectionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row comes back detached.
    return ViewDataBinding.<SectionsListBinding>inflateInternal(inflater, R.layout.sections_list, null, false, component);
  }

  @NonNull
  public static SectionsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds for a view whose binding maps to sections_list.
    return (SectionsListBinding)bind(component, view, R.layout.sections_list);
  }
}
