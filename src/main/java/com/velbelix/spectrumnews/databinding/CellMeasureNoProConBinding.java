/*
 * Declares the typed binding for the cell_measure_no_pro_con layout. It holds three public view
 * references, one bindable view-model slot, and static factories that either inflate that layout
 * or wrap a view already built from it. Inflating factories end in ViewDataBinding.inflateInternal
 * and wrapping ones in ViewDataBinding.bind, always with this layout id. When the caller passes no
 * component, DataBindingUtil's default component is used. The concrete subclass fills the view
 * fields through the protected constructor and implements setObj, and getObj only reads the mObj
 * field that the subclass writes.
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
import com.velbelix.spectrumnews.viewmodel.MeasureNoProConCellViewModel;

public abstract class CellMeasureNoProConBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cautionSymbol;

  @NonNull
  public final TextView detailsComingSoon;

  @NonNull
  public final TextView detailsComingSoonDescription;

  /**
   * Only the subclass writes this, in setObj, and it stays null until a view model is set.
   */
  @Bindable
  protected MeasureNoProConCellViewModel mObj;

  /**
   * The view arguments arrive already cast from the subclass's bindings array, and
   * _localFieldCount is passed straight to ViewDataBinding.
   */
  protected CellMeasureNoProConBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cautionSymbol, TextView detailsComingSoon, TextView detailsComingSoonDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cautionSymbol = cautionSymbol;
    this.detailsComingSoon = detailsComingSoon;
    this.detailsComingSoonDescription = detailsComingSoonDescription;
  }

  public abstract void setObj(@Nullable MeasureNoProConCellViewModel obj);

  @Nullable
  public MeasureNoProConCellViewModel getObj() {
    return mObj;
  }

  /**
   * attachToRoot follows LayoutInflater: when it is true and root is non-null, the new view is
   * added to root, otherwise root only supplies layout parameters or is absent.
   */
  @NonNull
  public static CellMeasureNoProConBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellMeasureNoProConBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellMeasureNoProConBinding>inflateInternal(inflater, R.layout.cell_measure_no_pro_con, root, attachToRoot, component);
  }

  @NonNull
  public static CellMeasureNoProConBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellMeasureNoProConBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellMeasureNoProConBinding>inflateInternal(inflater, R.layout.cell_measure_no_pro_con, null, false, component);
  }

  /**
   * Wraps a view already inflated from cell_measure_no_pro_con instead of inflating a new one.
   */
  public static CellMeasureNoProConBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellMeasureNoProConBinding bind(@NonNull View view, @Nullable Object component) {
    return (CellMeasureNoProConBinding)bind(component, view, R.layout.cell_measure_no_pro_con);
  }
}
