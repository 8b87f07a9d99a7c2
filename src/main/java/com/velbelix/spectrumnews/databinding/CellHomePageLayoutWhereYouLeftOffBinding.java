/*
 * Exposes the views of the "where you left off" home-page cell as public final fields: a signed-in
 * container with a header, a RecyclerView and a progress indicator, and a signed-out card with a
 * header, an image, body text and a sign-in button. The static inflate and bind methods create or
 * attach a binding for the cell_home_page_layout_where_you_left_off layout. The overloads without
 * a component parameter pass DataBindingUtil's default component to their deprecated counterparts.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.velbelix.spectrumnews.R;

public abstract class CellHomePageLayoutWhereYouLeftOffBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final TextView signedOutBodyTextView;

  @NonNull
  public final TextView signedOutHeaderTextView;

  @NonNull
  public final ImageView signedOutImageView;

  @NonNull
  public final ConstraintLayout whereYouLeftOffAuthenticatedContainer;

  @NonNull
  public final TextView whereYouLeftOffHeaderTextView;

  @NonNull
  public final RecyclerView whereYouLeftOffRecyclerView;

  @NonNull
  public final LinearLayout whereYouLeftOffUnauthenticatedContainer;

  @NonNull
  public final MaterialCardView whereYouLeftUnauthenticatedCard;

  /**
   * Each view argument is stored in its matching field, and _localFieldCount goes to
   * ViewDataBinding, which uses it to size its observer slots.
   */
  protected CellHomePageLayoutWhereYouLeftOffBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircularProgressIndicator progressBar, Button signInButton,
      TextView signedOutBodyTextView, TextView signedOutHeaderTextView, ImageView signedOutImageView,
      ConstraintLayout whereYouLeftOffAuthenticatedContainer, TextView whereYouLeftOffHeaderTextView,
      RecyclerView whereYouLeftOffRecyclerView, LinearLayout whereYouLeftOffUnauthenticatedContainer,
      MaterialCardView whereYouLeftUnauthenticatedCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.signInButton = signInButton;
    this.signedOutBodyTextView = signedOutBodyTextView;
    this.signedOutHeaderTextView = signedOutHeaderTextView;
    this.signedOutImageView = signedOutImageView;
    this.whereYouLeftOffAuthenticatedContainer = whereYouLeftOffAuthenticatedContainer;
    this.whereYouLeftOffHeaderTextView = whereYouLeftOffHeaderTextView;
    this.whereYouLeftOffRecyclerView = whereYouLeftOffRecyclerView;
    this.whereYouLeftOffUnauthenticatedContainer = whereYouLeftOffUnauthenticatedContainer;
    this.whereYouLeftUnauthenticatedCard = whereYouLeftUnauthenticatedCard;
  }

  @NonNull
  public static CellHomePageLayoutWhereYouLeftOffBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout with no parent and without attaching it, using the default binding
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellHomePageLayoutWhereYouLeftOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the new views are not attached anywhere, so the caller
    // must add binding.getRoot() to a view hierarchy.
    return ViewDataBinding.<CellHomePageLayoutWhereYouLeftOffBinding>inflateInternal(inflater, R.layout.cell_home_page_layout_where_you_left_off, null, false, component);
  }

  @NonNull
  public static CellHomePageLayoutWhereYouLeftOffBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellHomePageLayoutWhereYouLeftOffBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root, and root is also used for
    // the layout parameters.
    return ViewDataBinding.<CellHomePageLayoutWhereYouLeftOffBinding>inflateInternal(inflater, R.layout.cell_home_page_layout_where_you_left_off, root, attachToRoot, component);
  }

  @NonNull
  public static CellHomePageLayoutWhereYouLeftOffBinding bind(@NonNull View view) {
    // Binds to a view that has already been inflated from this layout, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellHomePageLayoutWhereYouLeftOffBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from cell_home_page_layout_where_you_left_off,
    // because bind is asked for that layout id.
    return (CellHomePageLayoutWhereYouLeftOffBinding)bind(component, view, R.layout.cell_home_page_layout_where_you_left_off);
  }
}
