/*
 * Declares the view-more row binding. It exposes the chevron image, divider image and title text
 * views of cell_home_page_layout_b4_viewmore, holds the bindable handler and button view model,
 * and offers the same inflate and bind factories as the other cell bindings. The views arrive
 * through the constructor, so each public field is fixed for the binding's lifetime. The abstract
 * setters are filled in by the implementing class, which marks dirty bits and rebinds.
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
import com.velbelix.spectrumnews.viewmodel.ButtonLayoutViewModel;
import com.velbelix.spectrumnews.viewmodel.HomePageHandler;

public abstract class CellHomePageLayoutB4ViewmoreBinding extends ViewDataBinding {
    // views
    @NonNull
        public final android.widget.ImageView viewMoreChevronImageView;
    @NonNull
        public final android.widget.ImageView viewMoreDivider;
    @NonNull
        public final TextView viewMoreTitleTextView;
    // variables
    @Bindable
    protected HomePageHandler mHandler;
    @Bindable
    protected ButtonLayoutViewModel mViewModel;

    /**
     * The implementing class supplies these views from its mapped array: entries 2, 3 and 1, in
     * that order.
     */
    protected CellHomePageLayoutB4ViewmoreBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView viewMoreChevronImageView, ImageView viewMoreDivider, TextView viewMoreTitleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewMoreChevronImageView = viewMoreChevronImageView;
        this.viewMoreDivider = viewMoreDivider;
        this.viewMoreTitleTextView = viewMoreTitleTextView;
    }
    /**
     * The getters below read the fields directly, so they return whatever the last setter stored,
     * including null.
     */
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
        public static CellHomePageLayoutB4ViewmoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            // Delegates with DataBindingUtil's default component; the four-argument form is
            // deprecated.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        @Deprecated
        public static CellHomePageLayoutB4ViewmoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
            return (CellHomePageLayoutB4ViewmoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cell_home_page_layout_b4_viewmore, root, attachToRoot, component);
        }
        @NonNull
        public static CellHomePageLayoutB4ViewmoreBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        @Deprecated
        public static CellHomePageLayoutB4ViewmoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
            // Without a parent the result is not attached; the caller adds the root view itself.
            return (CellHomePageLayoutB4ViewmoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cell_home_page_layout_b4_viewmore, null, false, component);
        }
    public static CellHomePageLayoutB4ViewmoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CellHomePageLayoutB4ViewmoreBinding bind(@NonNull View view, @Nullable Object component) {
        // bind attaches to an already inflated view, which must come from
        // cell_home_page_layout_b4_viewmore.
        return (CellHomePageLayoutB4ViewmoreBinding)bind(component, view, R.layout.cell_home_page_layout_b4_viewmore);
    }
}
