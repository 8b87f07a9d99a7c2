/*
 * Declares the binding for the cell_measure_pro_con layout. It exposes the layout's seven views as
 * public final fields and holds two bindable variables, a MeasureHandler and a
 * MeasureProConSnippet. It also provides factory methods that inflate the layout or wrap an
 * existing view. Writing the variables and redrawing the views is left to a subclass through the
 * two abstract setters.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.politicshub.MeasureHandler;
import com.velbelix.spectrumnews.viewmodel.MeasureProConSnippet;

public abstract class CellMeasureProConBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageButton isMeasureSelected;

  @NonNull
  public final TextView snippet;

  @NonNull
  public final CardView snippetCard;

  @NonNull
  public final TextView snippetTitle;

  @NonNull
  public final ImageView symbol;

  /**
   * Written by the subclass's setHandler; getHandler returns null if it was never set.
   */
  @Bindable
  protected MeasureHandler mHandler;

  /**
   * Written by the subclass's setObj; getObj returns null if it was never set.
   */
  @Bindable
  protected MeasureProConSnippet mObj;

  /**
   * The subclass finds the views in the inflated tree and passes them here, where each is stored
   * once. _localFieldCount is the number of observable slots that subclass watches.
   */
  protected CellMeasureProConBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineEnd, Guideline guidelineStart, ImageButton isMeasureSelected,
      TextView snippet, CardView snippetCard, TextView snippetTitle, ImageView symbol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.isMeasureSelected = isMeasureSelected;
    this.snippet = snippet;
    this.snippetCard = snippetCard;
    this.snippetTitle = snippetTitle;
    this.symbol = symbol;
  }

  /**
   * Subclasses store the handler and schedule a redraw so the views reflect it.
   */
  public abstract void setHandler(@Nullable MeasureHandler Handler);

  @Nullable
  public MeasureHandler getHandler() {
    return mHandler;
  }

  public abstract void setObj(@Nullable MeasureProConSnippet Obj);

  @Nullable
  public MeasureProConSnippet getObj() {
    return mObj;
  }

  @NonNull
  public static CellMeasureProConBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil's default component to the variant
    // that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellMeasureProConBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates cell_measure_pro_con under the given parent; attachToRoot decides whether the root
    // is added to it.
    return ViewDataBinding.<CellMeasureProConBinding>inflateInternal(inflater, R.layout.cell_measure_pro_con, root, attachToRoot, component);
  }

  @NonNull
  public static CellMeasureProConBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellMeasureProConBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the root is returned unattached and the caller
    // must add it.
    return ViewDataBinding.<CellMeasureProConBinding>inflateInternal(inflater, R.layout.cell_measure_pro_con, null, false, component);
  }

  public static CellMeasureProConBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellMeasureProConBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from cell_measure_pro_con.
    return (CellMeasureProConBinding)bind(component, view, R.layout.cell_measure_pro_con);
  }
}
