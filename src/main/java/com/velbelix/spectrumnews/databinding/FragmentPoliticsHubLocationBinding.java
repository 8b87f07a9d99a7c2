/*
 * Binds the views of the fragment_politics_hub_location layout, whose root is a LinearLayout, to
 * typed fields. Both inflate overloads inflate the layout and pass the resulting root to bind.
 * bind looks up each required child by id and wraps the included toolbar in its own ToolbarBinding
 * before building the immutable binding. A missing child stops it with a NullPointerException that
 * names that id, and getRoot later returns the same LinearLayout that bind received.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.velbelix.spectrumnews.R;

public final class FragmentPoliticsHubLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final MaterialButton homeAddressButton;

  @NonNull
  public final TextView politicsHubDescriptionTextView;

  @NonNull
  public final ImageView politicsHubImageView;

  @NonNull
  public final TextView politicsHubTitleTextView;

  @NonNull
  public final TextView privacyPolicyTextView;

  /**
   * Holds the nested binding for the included toolbar layout, made by ToolbarBinding.bind on the
   * view found under R.id.toolbar, rather than that view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private FragmentPoliticsHubLocationBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull MaterialButton homeAddressButton,
      @NonNull TextView politicsHubDescriptionTextView, @NonNull ImageView politicsHubImageView,
      @NonNull TextView politicsHubTitleTextView, @NonNull TextView privacyPolicyTextView,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.homeAddressButton = homeAddressButton;
    this.politicsHubDescriptionTextView = politicsHubDescriptionTextView;
    this.politicsHubImageView = politicsHubImageView;
    this.politicsHubTitleTextView = politicsHubTitleTextView;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoliticsHubLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoliticsHubLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater compute layout params for the root. Passing false makes
    // inflate return the layout's own root instead of parent, so bind always receives the
    // LinearLayout, and attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_politics_hub_location, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoliticsHubLocationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.home_address_button;
      MaterialButton homeAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (homeAddressButton == null) {
        break missingId;
      }

      id = R.id.politics_hub_description_textView;
      TextView politicsHubDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (politicsHubDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.politics_hub_imageView;
      ImageView politicsHubImageView = ViewBindings.findChildViewById(rootView, id);
      if (politicsHubImageView == null) {
        break missingId;
      }

      id = R.id.politics_hub_title_textView;
      TextView politicsHubTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (politicsHubTitleTextView == null) {
        break missingId;
      }

      id = R.id.privacy_policy_textView;
      TextView privacyPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because the id marks an included layout; ToolbarBinding.bind
      // resolves that layout's own children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast requires the layout's root to be a LinearLayout. Every field is non-null here,
      // since any null lookup would already have left the block.
      return new FragmentPoliticsHubLocationBinding((LinearLayout) rootView, contentContainer,
          homeAddressButton, politicsHubDescriptionTextView, politicsHubImageView,
          politicsHubTitleTextView, privacyPolicyTextView, binding_toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package-qualified name for the message, in a form such as package:id/home_address_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
