/*
 * Binds the sort options layout by id: an apply and a cancel button in a container, a heading text
 * and a radio group with newest, oldest and relevance options. Views are looked up once when bind
 * runs and then kept as final fields, so callers read them directly without repeated lookups. Both
 * inflate variants end in bind, and bind fails fast with a NullPointerException naming the first
 * view it cannot find, so a layout missing any of these ids cannot produce a half-filled binding.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrofen.kite.KiteRadioButton;
import com.velbelix.spectrumnews.R;

public final class ArticleSearchSortBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final KiteRadioButton radioNewestSort;

  @NonNull
  public final KiteRadioButton radioOldestSort;

  @NonNull
  public final KiteRadioButton radioRelevanceSort;

  @NonNull
  public final RadioGroup radioSortOptions;

  @NonNull
  public final TextView sortText;

  /**
   * Private because every instance must come from bind, which has already checked each view for
   * null.
   */
  private ArticleSearchSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button applyButton, @NonNull ConstraintLayout buttonContainer,
      @NonNull Button cancelButton, @NonNull KiteRadioButton radioNewestSort,
      @NonNull KiteRadioButton radioOldestSort, @NonNull KiteRadioButton radioRelevanceSort,
      @NonNull RadioGroup radioSortOptions, @NonNull TextView sortText) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.buttonContainer = buttonContainer;
    this.cancelButton = cancelButton;
    this.radioNewestSort = radioNewestSort;
    this.radioOldestSort = radioOldestSort;
    this.radioRelevanceSort = radioRelevanceSort;
    this.radioSortOptions = radioSortOptions;
    this.sortText = sortText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleSearchSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleSearchSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own, so layout params come from the parent while the attach
    // step stays under this method's control; when attachToParent is true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.article_search_sort, parent, false);
    if (attachToParent) {
      // Added only after inflation, so the returned binding always wraps the same root view
      // whether or not it was attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleSearchSortBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // On success the return inside the block ends the method; reaching the code after the block
    // means a lookup failed and id holds the id of that view.
    missingId: {
      id = R.id.apply_button;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.button_container;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.radio_newest_sort;
      KiteRadioButton radioNewestSort = ViewBindings.findChildViewById(rootView, id);
      if (radioNewestSort == null) {
        break missingId;
      }

      id = R.id.radio_oldest_sort;
      KiteRadioButton radioOldestSort = ViewBindings.findChildViewById(rootView, id);
      if (radioOldestSort == null) {
        break missingId;
      }

      id = R.id.radio_relevance_sort;
      KiteRadioButton radioRelevanceSort = ViewBindings.findChildViewById(rootView, id);
      if (radioRelevanceSort == null) {
        break missingId;
      }

      id = R.id.radioSortOptions;
      RadioGroup radioSortOptions = ViewBindings.findChildViewById(rootView, id);
      if (radioSortOptions == null) {
        break missingId;
      }

      id = R.id.sort_text;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new ArticleSearchSortBinding((ConstraintLayout) rootView, applyButton,
          buttonContainer, cancelButton, radioNewestSort, radioOldestSort, radioRelevanceSort,
          radioSortOptions, sortText);
    }
    // getResourceName yields the full package:type/entry form, so the message names the exact
    // layout id that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
