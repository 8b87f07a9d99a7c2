/*
 * Declares the typed caution-symbol view and the five bindable values of the no-voter-guide cell:
 * background color, description, caution-symbol flag, resources title and title. The subclass
 * implements each setter and maps the values onto the layout's views, while the getters only
 * return the stored fields. Instances come from the inflate overloads, which inflate
 * R.layout.cell_politics_hub_no_voter_guide, or from bind on an existing view. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

public abstract class CellPoliticsHubNoVoterGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cautionSymbol;

  /**
   * A primitive int, so it stays 0 until setBackgroundColor runs.
   */
  @Bindable
  protected int mBackgroundColor;

  @Bindable
  protected String mDescription;

  /**
   * Boxed, so it can be unset; the subclass treats null as false and shows the symbol.
   */
  @Bindable
  protected Boolean mHideCautionSymbol;

  @Bindable
  protected String mResourcesTitle;

  @Bindable
  protected String mTitle;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because it observes
   * nothing.
   */
  protected CellPoliticsHubNoVoterGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView cautionSymbol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cautionSymbol = cautionSymbol;
  }

  public abstract void setBackgroundColor(int backgroundColor);

  public int getBackgroundColor() {
    return mBackgroundColor;
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  /**
   * Accepts null, which the subclass binds the same way as false.
   */
  public abstract void setHideCautionSymbol(@Nullable Boolean hideCautionSymbol);

  @Nullable
  public Boolean getHideCautionSymbol() {
    return mHideCautionSymbol;
  }

  public abstract void setResourcesTitle(@Nullable String resourcesTitle);

  @Nullable
  public String getResourcesTitle() {
    return mResourcesTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static CellPoliticsHubNoVoterGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and with attachToRoot true the inflated row is also added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellPoliticsHubNoVoterGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellPoliticsHubNoVoterGuideBinding>inflateInternal(inflater, R.layout.cell_politics_hub_no_voter_guide, root, attachToRoot, component);
  }

  @NonNull
  public static CellPoliticsHubNoVoterGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellPoliticsHubNoVoterGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the returned root view itself.
    return ViewDataBinding.<CellPoliticsHubNoVoterGuideBinding>inflateInternal(inflater, R.layout.cell_politics_hub_no_voter_guide, null, false, component);
  }

  @NonNull
  public static CellPoliticsHubNoVoterGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellPoliticsHubNoVoterGuideBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires the view to have been inflated from cell_politics_hub_no_voter_guide.
    return (CellPoliticsHubNoVoterGuideBinding)bind(component, view, R.layout.cell_politics_hub_no_voter_guide);
  }
}
