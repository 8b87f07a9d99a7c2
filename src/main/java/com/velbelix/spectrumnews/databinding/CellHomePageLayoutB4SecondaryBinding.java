/*
 * Declares the bindable handler and button view model for the secondary button cell layout,
 * together with the static factories that create a binding or attach one to an existing view. The
 * inflate overloads without a component fill in DataBindingUtil's default component. Every path
 * ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.cell_home_page_layout_b4_secondary, and the result is cast to this type. The setters
 * are abstract: the implementing class stores the value and schedules a rebind, while the getters
 * here just return the fields.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.ButtonLayoutViewModel;
import com.velbelix.spectrumnews.viewmodel.HomePageHandler;

public abstract class CellHomePageLayoutB4SecondaryBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected HomePageHandler mHandler;
    @Bindable
    protected ButtonLayoutViewModel mViewModel;

    /**
     * _localFieldCount is passed straight up; it is the number of observable slots the subclass
     * uses.
     */
    protected CellHomePageLayoutB4SecondaryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setHandler(@Nullable HomePageHandler Handler);
    @Nullable
    public HomePageHandler getHandler() {
        return mHandler;
    }
    public abstract void setViewModel(@Nullable ButtonLayoutViewModel ViewModel);
    @Nullable
    public ButtonLayoutViewModel getViewModel() {
        return mViewModel;
    }

        @NonNull
        public static CellHomePageLayoutB4SecondaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        @Deprecated
        public static CellHomePageLayoutB4SecondaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
            // With attachToRoot false, a non-null root only supplies layout parameters for the
            // inflated view.
            return (CellHomePageLayoutB4SecondaryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cell_home_page_layout_b4_secondary, root, attachToRoot, component);
        }
        @NonNull
        public static CellHomePageLayoutB4SecondaryBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        @Deprecated
        public static CellHomePageLayoutB4SecondaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
            // No parent is given, so the layout's root layout parameters are not applied until the
            // view is added somewhere.
            return (CellHomePageLayoutB4SecondaryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cell_home_page_layout_b4_secondary, null, false, component);
        }
    public static CellHomePageLayoutB4SecondaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CellHomePageLayoutB4SecondaryBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout for the cast to hold.
        return (CellHomePageLayoutB4SecondaryBinding)bind(component, view, R.layout.cell_home_page_layout_b4_secondary);
    }
}
