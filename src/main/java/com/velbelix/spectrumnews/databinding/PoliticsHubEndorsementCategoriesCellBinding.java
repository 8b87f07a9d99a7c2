/*
 * Declares the typed binding for the endorsement-category cell layout: three view references fixed
 * at construction, two bindable variables (a category model and a click handler), and static
 * factories that inflate or bind the layout. The setters are abstract, so a subclass must store
 * mObj and mHandler and schedule a rebind, while the getters here only return those fields. The
 * short inflate and bind forms pass the default binding component on to the deprecated forms that
 * take one explicitly.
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
import com.velbelix.spectrumnews.EndorsementCategoriesHandler;
import com.velbelix.spectrumnews.viewmodel.politicshub.EndorsementCategoryUiModel;

public abstract class PoliticsHubEndorsementCategoriesCellBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final View endorsementsDivider;

  @NonNull
  public final TextView endorsementsListTitle;

  /**
   * Read by the binding pass to fill the title text and the enabled state; null is allowed and
   * getObj returns it unchanged.
   */
  @Bindable
  protected EndorsementCategoryUiModel mObj;

  /**
   * Not pushed into any view; the cell's click callback looks it up at click time, so it may be
   * set before or after obj.
   */
  @Bindable
  protected EndorsementCategoriesHandler mHandler;

  protected PoliticsHubEndorsementCategoriesCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowImageView, View endorsementsDivider,
      TextView endorsementsListTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowImageView = arrowImageView;
    this.endorsementsDivider = endorsementsDivider;
    this.endorsementsListTitle = endorsementsListTitle;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind rather than updating views
   * at once.
   */
  public abstract void setObj(@Nullable EndorsementCategoryUiModel obj);

  @Nullable
  public EndorsementCategoryUiModel getObj() {
    return mObj;
  }

  public abstract void setHandler(@Nullable EndorsementCategoriesHandler handler);

  @Nullable
  public EndorsementCategoriesHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static PoliticsHubEndorsementCategoriesCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PoliticsHubEndorsementCategoriesCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates this cell layout and returns the binding attached to it, which is
    // cast to this type.
    return (PoliticsHubEndorsementCategoriesCellBinding)ViewDataBinding.inflateInternal(inflater, R.layout.politics_hub_endorsement_categories_cell, root, attachToRoot, component);
  }

  @NonNull
  public static PoliticsHubEndorsementCategoriesCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PoliticsHubEndorsementCategoriesCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated detached, with no parent to resolve
    // its layout params.
    return (PoliticsHubEndorsementCategoriesCellBinding)ViewDataBinding.inflateInternal(inflater, R.layout.politics_hub_endorsement_categories_cell, null, false, component);
  }

  public static PoliticsHubEndorsementCategoriesCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PoliticsHubEndorsementCategoriesCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one; the layout id
    // selects the binding created for it.
    return (PoliticsHubEndorsementCategoriesCellBinding)bind(component, view, R.layout.politics_hub_endorsement_categories_cell);
  }
}
