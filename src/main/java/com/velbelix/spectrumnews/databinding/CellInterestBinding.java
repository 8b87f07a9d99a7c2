/*
 * Holds the four views of an interest cell (an arrow image, a heart icon, a topic name and a topic
 * region) together with a bindable TopicViewModel. Subclasses implement setViewModel to store the
 * model and schedule a rebind, and getViewModel reads the stored model back. The static inflate
 * and bind methods create or attach a binding for the cell_interest layout, and the overloads
 * without a component fall back to DataBindingUtil's default component.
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
import com.velbelix.spectrumnews.viewmodel.TopicViewModel;

public abstract class CellInterestBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final ImageView heartIconImageView;

  @NonNull
  public final TextView topicNameTextView;

  @NonNull
  public final TextView topicRegionTextView;

  /**
   * Holds the model that the subclass's setViewModel assigns; it is null until a model is set.
   */
  @Bindable
  protected TopicViewModel mViewModel;

  /**
   * The four views are stored as public final fields, and _localFieldCount is passed through to
   * ViewDataBinding.
   */
  protected CellInterestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowImageView, ImageView heartIconImageView, TextView topicNameTextView,
      TextView topicRegionTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowImageView = arrowImageView;
    this.heartIconImageView = heartIconImageView;
    this.topicNameTextView = topicNameTextView;
    this.topicRegionTextView = topicRegionTextView;
  }

  /**
   * The implementing subclass decides which views react to the model and how a rebind is
   * scheduled.
   */
  public abstract void setViewModel(@Nullable TopicViewModel viewModel);

  @Nullable
  public TopicViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CellInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places getRoot() itself.
    return ViewDataBinding.<CellInterestBinding>inflateInternal(inflater, R.layout.cell_interest, null, false, component);
  }

  @NonNull
  public static CellInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new cell is added to root; otherwise root only supplies the
    // layout parameters.
    return ViewDataBinding.<CellInterestBinding>inflateInternal(inflater, R.layout.cell_interest, root, attachToRoot, component);
  }

  @NonNull
  public static CellInterestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellInterestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from cell_interest, because that layout id is what
    // bind checks against.
    return (CellInterestBinding)bind(component, view, R.layout.cell_interest);
  }
}
