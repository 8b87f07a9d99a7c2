/*
 * Declares the typed face of a closure row: four public TextViews for name, organization type,
 * primary status and secondary status, plus the Closing held in mObj. setObj is left abstract for
 * the implementation, which also schedules the view update. getObj returns the last value set,
 * which may be null. The static inflate and bind methods create or attach a binding for
 * weather_closure_list_item; the plain overloads supply DataBindingUtil's default component.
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
import com.velbelix.spectrumnews.data.Closing;

/**
 * Holds the views of R.layout.weather_closure_list_item and the Closing it shows, named obj.
 */
public abstract class WeatherClosureListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView closureName;

    @NonNull
    public final TextView closureOrgType;

    @NonNull
    public final TextView closureSecondaryStatus;

    @NonNull
    public final TextView closureStatus;

    @Bindable
    protected Closing mObj;

    /**
     * The views arrive already found and cast, in the order closureName, closureOrgType,
     * closureSecondaryStatus, closureStatus. The caller must keep that order: all four are
     * TextViews, so a swap would not fail and would only put text in the wrong view.
     */
    protected WeatherClosureListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView closureName,
        TextView closureOrgType,
        TextView closureSecondaryStatus,
        TextView closureStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closureName = closureName;
        this.closureOrgType = closureOrgType;
        this.closureSecondaryStatus = closureSecondaryStatus;
        this.closureStatus = closureStatus;
    }

    /**
     * Implementations store the value and mark it dirty; the views change on the next binding
     * pass, not within this call.
     */
    public abstract void setObj(@Nullable Closing obj);

    @Nullable
    public Closing getObj() {
        return mObj;
    }

    @NonNull
    public static WeatherClosureListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WeatherClosureListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the row is added to root; with false, root only lends layout
        // parameters.
        return ViewDataBinding.<WeatherClosureListItemBinding>inflateInternal(inflater, R.layout.weather_closure_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static WeatherClosureListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WeatherClosureListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WeatherClosureListItemBinding>inflateInternal(inflater, R.layout.weather_closure_list_item, null, false, component);
    }

    public static WeatherClosureListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WeatherClosureListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a weather_closure_list_item layout; the cast narrows the
        // general binding that comes back.
        return (WeatherClosureListItemBinding)bind(component, view, R.layout.weather_closure_list_item);
    }
}
