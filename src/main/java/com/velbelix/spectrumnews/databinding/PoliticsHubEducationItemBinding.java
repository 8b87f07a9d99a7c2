/*
 * Declares typed handles to the education views of politics_hub_education_item and a single
 * bindable variable, obj, plus static inflate and bind helpers. obj is stored as a plain Object,
 * so values of unrelated types can be bound. The abstract setObj is implemented by the subclass,
 * and getObj returns whatever it stored. Overloads without a component argument use
 * DataBindingUtil's default component.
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
 * Binding for politics_hub_education_item. It exposes the education views and holds one variable
 * named obj: the GraphQL profile's Degree or the REST profile's CandidateProfileEducationViewModel.
 */
public abstract class PoliticsHubEducationItemBinding extends ViewDataBinding {
  public final TextView educationDegreeMajorTextView;

  public final TextView educationGradYearTextView;

  public final ConstraintLayout educationInformation;

  public final TextView educationSchoolTextView;

  /**
   * Typed as Object, so the compiler accepts any value here and no type check happens when it is
   * stored.
   */
  @Bindable
  protected Object mObj;

  /**
   * The subclass locates the four views and passes them in; the final fields then give callers
   * direct typed access without a view lookup.
   */
  protected PoliticsHubEducationItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView educationDegreeMajorTextView,
      TextView educationGradYearTextView, ConstraintLayout educationInformation,
      TextView educationSchoolTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.educationDegreeMajorTextView = educationDegreeMajorTextView;
    this.educationGradYearTextView = educationGradYearTextView;
    this.educationInformation = educationInformation;
    this.educationSchoolTextView = educationSchoolTextView;
  }

  public abstract void setObj(@Nullable Object obj);

  @Nullable
  public Object getObj() {
    return mObj;
  }

  @NonNull
  public static PoliticsHubEducationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so every inflate path ends in inflateInternal with
    // this layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PoliticsHubEducationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PoliticsHubEducationItemBinding>inflateInternal(inflater, R.layout.politics_hub_education_item, root, attachToRoot, component);
  }

  @NonNull
  public static PoliticsHubEducationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PoliticsHubEducationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<PoliticsHubEducationItemBinding>inflateInternal(inflater, R.layout.politics_hub_education_item, null, false, component);
  }

  public static PoliticsHubEducationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PoliticsHubEducationItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of this layout, since the lookup is keyed by that
    // layout id.
    return (PoliticsHubEducationItemBinding)bind(component, view, R.layout.politics_hub_education_item);
  }
}
