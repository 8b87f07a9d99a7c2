/*
 * Declares the view fields and the bindable view model for the following-tab layout, and leaves
 * setViewModel and the binding work to a concrete subclass. Every inflate and bind overload ends
 * in a ViewDataBinding call with R.layout.fragment_following_tab. The overloads without a
 * component argument pass DataBindingUtil's default component.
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
import com.velbelix.spectrumnews.viewmodel.topic.FollowingTabViewModel;

public abstract class FragmentFollowingTabBinding extends ViewDataBinding {
  @NonNull
  public final Button browseTopicButton;

  @NonNull
  public final ImageView followCircle;

  @NonNull
  public final TextView followMessage;

  @NonNull
  public final TextView followTitle;

  @NonNull
  public final ConstraintLayout followingTab;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RecyclerView topicRecyclerView;

  /**
   * Holds the view model that getViewModel returns; it may be null.
   */
  @Bindable
  protected FollowingTabViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the view arguments
   * come from the subclass's bindings array.
   */
  protected FragmentFollowingTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button browseTopicButton, ImageView followCircle, TextView followMessage,
      TextView followTitle, ConstraintLayout followingTab, ToolbarBinding toolbar,
      RecyclerView topicRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.browseTopicButton = browseTopicButton;
    this.followCircle = followCircle;
    this.followMessage = followMessage;
    this.followTitle = followTitle;
    this.followingTab = followingTab;
    this.toolbar = toolbar;
    this.topicRecyclerView = topicRecyclerView;
  }

  /**
   * Abstract, so the concrete subclass decides how the model reaches the views.
   */
  public abstract void setViewModel(@Nullable FollowingTabViewModel viewModel);

  @Nullable
  public FollowingTabViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFollowingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFollowingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding, typed by the type argument.
    return ViewDataBinding.<FragmentFollowingTabBinding>inflateInternal(inflater, R.layout.fragment_following_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFollowingTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFollowingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload never attaches the inflated view to a parent.
    return ViewDataBinding.<FragmentFollowingTabBinding>inflateInternal(inflater, R.layout.fragment_following_tab, null, false, component);
  }

  public static FragmentFollowingTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentFollowingTabBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding returned for this layout id to this type.
    return (FragmentFollowingTabBinding)bind(component, view, R.layout.fragment_following_tab);
  }
}
