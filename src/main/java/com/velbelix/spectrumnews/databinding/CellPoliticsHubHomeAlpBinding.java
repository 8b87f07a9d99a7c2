/*
 * Declares a binding type for cell_politics_hub_home_alp that carries no view fields and no
 * bindable variable, only what ViewDataBinding itself holds. Its inflate overloads all reach
 * ViewDataBinding.inflateInternal with that layout id, and its bind overloads reach the library's
 * bind. The shorter forms fill in DataBindingUtil's default component.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

/**
 * Holds the root of R.layout.cell_politics_hub_home_alp, the politics hub card of the home feed. Nothing in the app reads a view or sets a variable of it.
 */
public abstract class CellPoliticsHubHomeAlpBinding extends ViewDataBinding {
    /**
     * Takes no view arguments, so callers reach the inflated tree only through getRoot().
     */
    protected CellPoliticsHubHomeAlpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static CellPoliticsHubHomeAlpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CellPoliticsHubHomeAlpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, root provides layout params only.
        return ViewDataBinding.<CellPoliticsHubHomeAlpBinding>inflateInternal(inflater, R.layout.cell_politics_hub_home_alp, root, attachToRoot, component);
    }

    @NonNull
    public static CellPoliticsHubHomeAlpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CellPoliticsHubHomeAlpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the returned root has no parent layout params and is detached.
        return ViewDataBinding.<CellPoliticsHubHomeAlpBinding>inflateInternal(inflater, R.layout.cell_politics_hub_home_alp, null, false, component);
    }

    public static CellPoliticsHubHomeAlpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellPoliticsHubHomeAlpBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root inflated from cell_politics_hub_home_alp for the cast to succeed.
        return (CellPoliticsHubHomeAlpBinding)bind(component, view, R.layout.cell_politics_hub_home_alp);
    }
}
