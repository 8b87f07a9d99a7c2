/*
 * Gives typed access to the traffic screen layout: the alert and center buttons, the legend image
 * and the map container are exposed as final fields, and the click handler is held as a bindable
 * variable. Every static inflate and bind factory ends in ViewDataBinding, which uses
 * R.layout.fragment_traffic and returns the concrete subclass. That subclass implements
 * setHandler. A caller inflates or binds first, then sets the handler so that clicks reach it.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.TrafficInteractionHandler;

public abstract class FragmentTrafficBinding extends ViewDataBinding {
    @NonNull
    public final ImageView alertButton;

    @NonNull
    public final ImageView centerButton;

    @NonNull
    public final ImageView trafficLegend;

    @NonNull
    public final FrameLayout trafficMapContainer;

    /**
     * Written by the subclass's setHandler and read by getHandler and by click dispatch; it stays
     * null until a handler is set.
     */
    @Bindable
    protected TrafficInteractionHandler mHandler;

    protected FragmentTrafficBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView alertButton, ImageView centerButton, ImageView trafficLegend,
        FrameLayout trafficMapContainer) {
        // The count is the number of observable local fields the subclass watches; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.alertButton = alertButton;
        this.centerButton = centerButton;
        this.trafficLegend = trafficLegend;
        this.trafficMapContainer = trafficMapContainer;
    }

    public abstract void setHandler(@Nullable TrafficInteractionHandler handler);

    @Nullable
    public TrafficInteractionHandler getHandler() {
        return mHandler;
    }

    @NonNull
    public static FragmentTrafficBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTrafficBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater rules: when it is true and root is given, the
        // inflated views are added to root.
        return ViewDataBinding.<FragmentTrafficBinding>inflateInternal(inflater, R.layout.fragment_traffic, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTrafficBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTrafficBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the root element's layout params are not resolved against
        // any container.
        return ViewDataBinding.<FragmentTrafficBinding>inflateInternal(inflater, R.layout.fragment_traffic, null, false, component);
    }

    public static FragmentTrafficBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTrafficBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_traffic layout for this cast to produce a usable
        // binding.
        return (FragmentTrafficBinding)bind(component, view, R.layout.fragment_traffic);
    }
}
