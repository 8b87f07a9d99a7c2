/*
 * Wraps the home page header layout in a binding object with typed references to its views and a
 * slot for a HomePageHeaderLayoutViewModel. Every static factory ends up in ViewDataBinding,
 * either by inflating R.layout.home_page_header or by binding a view that already exists, and the
 * single-argument and three-argument versions supply DataBindingUtil's default component. The view
 * fields are set once, in the constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.HomePageHeaderLayoutViewModel;

/**
 * Base for the home page header layout. It exposes the search and settings buttons, greeting,
 * homePageHeaderContainer, mainLogo and widgetRecyclerView, plus the bindable
 * HomePageHeaderLayoutViewModel.
 */
public abstract class HomePageHeaderBinding extends ViewDataBinding {
  @NonNull
  public final Button gotoSearchButton;

  @NonNull
  public final Button gotoSettingsButton;

  @NonNull
  public final TextView greeting;

  @NonNull
  public final ConstraintLayout homePageHeaderContainer;

  @NonNull
  public final ImageView mainLogo;

  @NonNull
  public final RecyclerView widgetRecyclerView;

  /**
   * Starts as null and is never assigned in this class, so getViewModel returns only what a
   * subclass's setViewModel has stored.
   */
  @Bindable
  protected HomePageHeaderLayoutViewModel mViewModel;

  /**
   * The super call receives the component, root view and local field count. Each view field is
   * final, so the references cannot change after construction.
   */
  protected HomePageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button gotoSearchButton, Button gotoSettingsButton, TextView greeting,
      ConstraintLayout homePageHeaderContainer, ImageView mainLogo, RecyclerView widgetRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gotoSearchButton = gotoSearchButton;
    this.gotoSettingsButton = gotoSettingsButton;
    this.greeting = greeting;
    this.homePageHeaderContainer = homePageHeaderContainer;
    this.mainLogo = mainLogo;
    this.widgetRecyclerView = widgetRecyclerView;
  }

  /**
   * Left to a concrete subclass, and the parameter may be null; callers should read the current
   * value back through getViewModel.
   */
  public abstract void setViewModel(@Nullable HomePageHeaderLayoutViewModel viewModel);

  @Nullable
  public HomePageHeaderLayoutViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HomePageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated header is added to root and the
    // binding still refers to the header's views.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageHeaderBinding>inflateInternal(inflater, R.layout.home_page_header, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false for attaching mean the header is returned detached, so the caller must
    // add the root view itself.
    return ViewDataBinding.<HomePageHeaderBinding>inflateInternal(inflater, R.layout.home_page_header, null, false, component);
  }

  public static HomePageHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from home_page_header; a view from another layout gives a
    // binding that does not match this type.
    return (HomePageHeaderBinding)bind(component, view, R.layout.home_page_header);
  }
}
