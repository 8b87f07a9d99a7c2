/*
 * Static factories create or attach the binding for all_channels_header: the inflate overloads all
 * reach inflateInternal with that layout id, using the DataBindingUtil default component when none
 * is given, and bind wraps a view already inflated. The concrete subclass implements setObj and
 * writes mObj into allChannelsHeaderTextView on its rebind pass.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

import java.lang.String;

/**
 * Holds the views of R.layout.all_channels_header and the name of the channel group it heads, named obj.
 */
public abstract class AllChannelsHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView allChannelsHeaderTextView;

    /**
     * Set through setObj so the change is marked for the next rebind; getObj returns it as last
     * set, possibly null.
     */
    @Bindable
    protected String mObj;

    /**
     * The subclass passes the text view found when it maps the layout.
     */
    protected AllChannelsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView allChannelsHeaderTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allChannelsHeaderTextView = allChannelsHeaderTextView;
    }

    public abstract void setObj(@Nullable String obj);

    @Nullable
    public String getObj() {
        return mObj;
    }

    @NonNull
    public static AllChannelsHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AllChannelsHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends its layout parameters to the new view.
        return ViewDataBinding.<AllChannelsHeaderBinding>inflateInternal(inflater, R.layout.all_channels_header, root, attachToRoot, component);
    }

    @NonNull
    public static AllChannelsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AllChannelsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the result is detached.
        return ViewDataBinding.<AllChannelsHeaderBinding>inflateInternal(inflater, R.layout.all_channels_header, null, false, component);
    }

    public static AllChannelsHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AllChannelsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (AllChannelsHeaderBinding)bind(component, view, R.layout.all_channels_header);
    }
}
