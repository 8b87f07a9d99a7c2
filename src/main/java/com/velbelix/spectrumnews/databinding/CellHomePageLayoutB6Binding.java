/*
 * Declares the image cell binding for cell_home_page_layout_b6: a bindable home page handler and
 * image layout view model, with abstract setters left to a subclass and getters that return the
 * stored fields. The static inflate and bind factories fill in DataBindingUtil's default component
 * when none is given. They cast the ViewDataBinding result to this type, so they only apply to
 * views of that layout.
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
import com.velbelix.spectrumnews.viewmodel.HomePageHandler;
import com.velbelix.spectrumnews.viewmodel.ImageLayoutViewModel;

public abstract class CellHomePageLayoutB6Binding extends ViewDataBinding {
    // variables
    @Bindable
    protected HomePageHandler mHandler;
    @Bindable
    protected ImageLayoutViewModel mViewModel;

    /**
     * No views are exposed as fields, so the constructor only forwards the component, the root and
     * the observable slot count.
     */
    protected CellHomePageLayoutB6Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setHandler(@Nullable HomePageHandler Handler);
    @Nullable
    public HomePageHandler getHandler() {
        return mHandler;
    }
    public abstract void setViewModel(@Nullable ImageLayoutViewModel ViewModel);
    @Nullable
    public ImageLayoutViewModel getViewModel() {
        return mViewModel;
    }

        @NonNull
        public static CellHomePageLayoutB6Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            // root may be null; attachToRoot decides whether the inflated view is added to it.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        @Deprecated
        public static CellHomePageLayoutB6Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
            return (CellHomePageLayoutB6Binding)ViewDataBinding.inflateInternal(inflater, R.layout.cell_home_page_layout_b6, root, attachToRoot, component);
        }
        @NonNull
        public static CellHomePageLayoutB6Binding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        @Deprecated
        public static CellHomePageLayoutB6Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
            // Inflates without a parent or attachment; the caller must add the returned root view.
            return (CellHomePageLayoutB6Binding)ViewDataBinding.inflateInternal(inflater, R.layout.cell_home_page_layout_b6, null, false, component);
        }
    public static CellHomePageLayoutB6Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CellHomePageLayoutB6Binding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to a view already inflated from this layout instead of inflating a new one.
        return (CellHomePageLayoutB6Binding)bind(component, view, R.layout.cell_home_page_layout_b6);
    }
}
