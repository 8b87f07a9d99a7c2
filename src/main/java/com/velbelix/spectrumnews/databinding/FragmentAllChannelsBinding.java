/*
 * Typed access to R.layout.fragment_all_channels. It exposes a RecyclerView, a nested
 * ToolbarBinding for the toolbar view, and an AllChannelsViewModel slot. The static inflate and
 * bind methods pass that layout id to the data binding library. setViewModel, implemented by the
 * generated subclass, stores the model and requests a rebind, and getViewModel returns what was
 * stored.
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
import androidx.recyclerview.widget.RecyclerView;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.AllChannelsViewModel;

/**
 * Holds the views of R.layout.fragment_all_channels and its AllChannelsViewModel.
 */
public abstract class FragmentAllChannelsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView allChannelsListRecyclerView;

    /**
     * Binding of the toolbar layout, built by the subclass from the view found under R.id.toolbar.
     * It is null when that view is absent.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * Written by setViewModel in the subclass. No view in this layout reads it while rebinding.
     */
    @Bindable
    protected AllChannelsViewModel mViewModel;

    /**
     * The subclass passes a local field count of 0 because nothing is observed.
     */
    protected FragmentAllChannelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView allChannelsListRecyclerView,
        ToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allChannelsListRecyclerView = allChannelsListRecyclerView;
        this.toolbar = toolbar;
    }

    /**
     * Stores the model and requests a rebind. That rebind changes no view, because the subclass's
     * executeBindings never reads the model.
     */
    public abstract void setViewModel(@Nullable AllChannelsViewModel viewModel);

    @Nullable
    public AllChannelsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the layout is added to root. With false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static FragmentAllChannelsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated form taking an explicit binding component instead of the default.
     */
    @NonNull
    @Deprecated
    public static FragmentAllChannelsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAllChannelsBinding>inflateInternal(inflater, R.layout.fragment_all_channels, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent container, so nothing is attached.
     */
    @NonNull
    public static FragmentAllChannelsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAllChannelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentAllChannelsBinding>inflateInternal(inflater, R.layout.fragment_all_channels, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment_all_channels.
     */
    public static FragmentAllChannelsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAllChannelsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAllChannelsBinding)bind(component, view, R.layout.fragment_all_channels);
    }
}
