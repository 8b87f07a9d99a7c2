/*
 * Abstract base for the position_header layout. It keeps the layout's one TextView and the
 * PositionLevel variable. Its static inflate and bind methods all end in
 * ViewDataBinding.inflateInternal or bind with R.layout.position_header. The subclass provides
 * setObj and the code that writes the text.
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
import com.velbelix.spectrumnews.data.politicshub.PositionLevel;

/**
 * Holds the views of R.layout.position_header and the PositionLevel it names, named obj.
 */
public abstract class PositionHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView positionHeaderTextView;

    @Bindable
    protected PositionLevel mObj;

    /**
     * _localFieldCount is the number of observable fields the subclass watches;
     * PositionHeaderBindingImpl passes 0.
     */
    protected PositionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView positionHeaderTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.positionHeaderTextView = positionHeaderTextView;
    }

    /**
     * In PositionHeaderBindingImpl this stores the level, sets a dirty bit and schedules a rebind;
     * the text changes only when that rebind runs.
     */
    public abstract void setObj(@Nullable PositionLevel obj);

    @Nullable
    public PositionLevel getObj() {
        // Returns the last value passed to setObj, or null before any call.
        return mObj;
    }

    @NonNull
    public static PositionHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Takes the app's default DataBindingComponent, which is null unless one was registered
        // with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PositionHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root. A non-null root also
        // supplies the layout params used at inflate time.
        return ViewDataBinding.<PositionHeaderBinding>inflateInternal(inflater, R.layout.position_header, root, attachToRoot, component);
    }

    @NonNull
    public static PositionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PositionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so a container's layout params are not applied until the view
        // is added somewhere.
        return ViewDataBinding.<PositionHeaderBinding>inflateInternal(inflater, R.layout.position_header, null, false, component);
    }

    public static PositionHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PositionHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that view is the root of an inflated position_header layout.
        return (PositionHeaderBinding)bind(component, view, R.layout.position_header);
    }
}
