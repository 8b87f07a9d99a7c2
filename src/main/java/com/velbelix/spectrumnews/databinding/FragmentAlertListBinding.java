/*
 * Typed access to R.layout.fragment_alert_list, whose one exposed view is a RecyclerView. The
 * inflate overloads hand that layout id to the data binding library, with or without a parent.
 * bind wraps a view already inflated from it. No binding variables are declared, so callers drive
 * the list through alertListRecyclerView directly.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velbelix.spectrumnews.R;

/**
 * Holds the views of R.layout.fragment_alert_list: the list of active weather alerts.
 */
public abstract class FragmentAlertListBinding extends ViewDataBinding {
    /**
     * The layout's root view itself, as the subclass maps it from slot 0.
     */
    @NonNull
    public final RecyclerView alertListRecyclerView;

    /**
     * The subclass passes a local field count of 0 because nothing in the layout is observed.
     */
    protected FragmentAlertListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView alertListRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertListRecyclerView = alertListRecyclerView;
    }

    /**
     * With attachToRoot true the list is added to root. With false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static FragmentAlertListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated form taking an explicit binding component instead of the default.
     */
    @NonNull
    @Deprecated
    public static FragmentAlertListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAlertListBinding>inflateInternal(inflater, R.layout.fragment_alert_list, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so no container layout parameters are applied.
     */
    @NonNull
    public static FragmentAlertListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAlertListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentAlertListBinding>inflateInternal(inflater, R.layout.fragment_alert_list, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment_alert_list instead of inflating.
     */
    public static FragmentAlertListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAlertListBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAlertListBinding)bind(component, view, R.layout.fragment_alert_list);
    }
}
