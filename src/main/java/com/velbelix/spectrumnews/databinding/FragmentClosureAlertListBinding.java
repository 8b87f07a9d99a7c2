/*
 * Declares the binding type for the closure alert list layout and the ways to get one: inflate a
 * new tree, with or without a parent, or bind a view that is already inflated. Each path ends in a
 * ViewDataBinding library call with R.layout.fragment_closure_alert_list, and the library builds
 * the concrete binding, which passes the list to the constructor.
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
 * Holds the views of R.layout.fragment_closure_alert_list: the list of closures.
 */
public abstract class FragmentClosureAlertListBinding extends ViewDataBinding {
    /**
     * Assigned once by the constructor from the view the subclass found; the constructor itself
     * does not check it for null.
     */
    @NonNull
    public final RecyclerView closureAlertListRecyclerView;

    /**
     * _localFieldCount is the number of observable slots the subclass needs; this type only stores
     * the list view.
     */
    protected FragmentClosureAlertListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView closureAlertListRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closureAlertListRecyclerView = closureAlertListRecyclerView;
    }

    /**
     * Uses the default binding component set on DataBindingUtil. With attachToRoot false, root
     * only supplies layout parameters.
     */
    @NonNull
    public static FragmentClosureAlertListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentClosureAlertListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentClosureAlertListBinding>inflateInternal(inflater, R.layout.fragment_closure_alert_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentClosureAlertListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentClosureAlertListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentClosureAlertListBinding>inflateInternal(inflater, R.layout.fragment_closure_alert_list, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static FragmentClosureAlertListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentClosureAlertListBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentClosureAlertListBinding)bind(component, view, R.layout.fragment_closure_alert_list);
    }
}
