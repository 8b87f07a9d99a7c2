/*
 * Finds the views of the fragment_manage_topics layout by id and keeps them in final fields, with
 * no variables or observers. inflate inflates the layout, attaches it on request, and passes the
 * root to bind. bind looks up each required child in turn and wraps the included toolbar with
 * ToolbarBinding.bind. It throws a NullPointerException naming the first id it cannot find.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbelix.spectrumnews.R;

public final class FragmentManageTopicsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView followTopicTextView;

  /**
   * Same object as rootView; the layout's root is exposed under its own id.
   */
  @NonNull
  public final ConstraintLayout fragmentManageTopics;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RecyclerView topicsRecyclerView;

  private FragmentManageTopicsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView followTopicTextView, @NonNull ConstraintLayout fragmentManageTopics,
      @NonNull ToolbarBinding toolbar, @NonNull RecyclerView topicsRecyclerView) {
    this.rootView = rootView;
    this.followTopicTextView = followTopicTextView;
    this.fragmentManageTopics = fragmentManageTopics;
    this.toolbar = toolbar;
    this.topicsRecyclerView = topicsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so root is the layout's own view
    // and not the parent. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_manage_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageTopicsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was missing.
    missingId: {
      id = R.id.follow_topic_textView;
      TextView followTopicTextView = ViewBindings.findChildViewById(rootView, id);
      if (followTopicTextView == null) {
        break missingId;
      }

      // The root stands in for the fragmentManageTopics view. The cast fails with
      // ClassCastException if rootView is not a ConstraintLayout.
      ConstraintLayout fragmentManageTopics = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The included toolbar's root is handed to ToolbarBinding, so its children are reached
      // through that binding.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.topics_recyclerView;
      RecyclerView topicsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topicsRecyclerView == null) {
        break missingId;
      }

      return new FragmentManageTopicsBinding((ConstraintLayout) rootView, followTopicTextView,
          fragmentManageTopics, binding_toolbar, topicsRecyclerView);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
