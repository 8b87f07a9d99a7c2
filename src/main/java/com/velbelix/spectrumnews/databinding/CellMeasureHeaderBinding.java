/*
 * Declares the binding type for cell_measure_header, with two final TextView fields, measureTitle
 * and understandYourVoteHeader, set once by the constructor. It declares no bindable variable, so
 * it offers no setter for a model. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with R.layout.cell_measure_header, and the bind overloads in the
 * library's bind. The shorter forms pass DataBindingUtil's default component.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

/**
 * Holds the views of R.layout.cell_measure_header: the measure's title and the header above the explanation of a vote.
 */
public abstract class CellMeasureHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView measureTitle;

    @NonNull
    public final TextView understandYourVoteHeader;

    /**
     * The subclass passes the views it found in the inflated tree; its _localFieldCount is 0
     * because nothing is observed.
     */
    protected CellMeasureHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView measureTitle,
        TextView understandYourVoteHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.measureTitle = measureTitle;
        this.understandYourVoteHeader = understandYourVoteHeader;
    }

    @NonNull
    public static CellMeasureHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CellMeasureHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root with attachToRoot false supplies layout params but leaves the view
        // unattached.
        return ViewDataBinding.<CellMeasureHeaderBinding>inflateInternal(inflater, R.layout.cell_measure_header, root, attachToRoot, component);
    }

    @NonNull
    public static CellMeasureHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CellMeasureHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the root gets no parent layout params.
        return ViewDataBinding.<CellMeasureHeaderBinding>inflateInternal(inflater, R.layout.cell_measure_header, null, false, component);
    }

    public static CellMeasureHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellMeasureHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is this layout's root.
        return (CellMeasureHeaderBinding)bind(component, view, R.layout.cell_measure_header);
    }
}
