/*
 * Declares the typed binding for the experience item layout, with four view references and one
 * bindable variable typed as Object, so any model can be stored and getObj returns it without a
 * cast. The setter is abstract, so a subclass stores the value and decides how it reaches the
 * views. Static inflate forms create the layout from an inflater, optionally into a parent, and
 * bind attaches to a view already inflated from it. The shorter forms forward to the deprecated
 * overloads with the default binding component.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

/**
 * Binding for one experience item. obj is its only variable (the GraphQL profile's Experience or
 * the REST profile's CandidateProfileExperienceViewModel), and the four view fields are fixed at
 * construction.
 */
public abstract class PoliticsHubExperienceItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout experienceInformation;

  @NonNull
  public final TextView specificExperienceBody;

  @NonNull
  public final TextView specificExperienceDate;

  @NonNull
  public final TextView specificExperienceHeader;

  /**
   * Typed as Object, so code that reads it back must cast to whatever model it stored.
   */
  @Bindable
  protected Object mObj;

  protected PoliticsHubExperienceItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout experienceInformation, TextView specificExperienceBody,
      TextView specificExperienceDate, TextView specificExperienceHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.experienceInformation = experienceInformation;
    this.specificExperienceBody = specificExperienceBody;
    this.specificExperienceDate = specificExperienceDate;
    this.specificExperienceHeader = specificExperienceHeader;
  }

  public abstract void setObj(@Nullable Object obj);

  @Nullable
  public Object getObj() {
    return mObj;
  }

  @NonNull
  public static PoliticsHubExperienceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater.inflate, attachToRoot only has an effect when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PoliticsHubExperienceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PoliticsHubExperienceItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.politics_hub_experience_item, root, attachToRoot, component);
  }

  @NonNull
  public static PoliticsHubExperienceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PoliticsHubExperienceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the new view is not attached and its root layout params are
    // not resolved against one.
    return (PoliticsHubExperienceItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.politics_hub_experience_item, null, false, component);
  }

  public static PoliticsHubExperienceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PoliticsHubExperienceItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view instead of inflating; the layout id tells the library which binding
    // class to create for it.
    return (PoliticsHubExperienceItemBinding)bind(component, view, R.layout.politics_hub_experience_item);
  }
}
