/*
 * Abstract binding for a debug list row that opens another screen. It exposes a chevron image and
 * a title view and holds two bindable inputs, a click handler and a navigation descriptor, whose
 * setters the generated subclass implements. The static inflate and bind overloads all use
 * dev_item_navigation, and those without a component argument use DataBindingUtil's default
 * component.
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
import com.velbelix.spectrumnews.dev.helper.DebugListAdapterHandler;
import com.velbelix.spectrumnews.dev.helper.DebugListNavigationDescriptor;

public abstract class DevItemNavigationBinding extends ViewDataBinding {

    @NonNull
    public final ImageView devNavChevron;
    @NonNull
    public final TextView devNavTitle;

    @Bindable
    @Nullable
    protected DebugListAdapterHandler mHandler;
    @Bindable
    @Nullable
    protected DebugListNavigationDescriptor mObj;

    protected DevItemNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull ImageView devNavChevron, @NonNull TextView devNavTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.devNavChevron = devNavChevron;
        this.devNavTitle = devNavTitle;
    }

    /**
     * Implementations store the handler and set a dirty bit so that later clicks reach it.
     */
    public abstract void setHandler(@Nullable DebugListAdapterHandler handler);

    public abstract void setObj(@Nullable DebugListNavigationDescriptor obj);

    @Nullable
    public DebugListNavigationDescriptor getObj() {
        return this.mObj;
    }

    @Nullable
    public DebugListAdapterHandler getHandler() {
        return this.mHandler;
    }

    @NonNull
    public static DevItemNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DevItemNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast requires that the binding generated for this layout is a subclass of this type.
        return (DevItemNavigationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dev_item_navigation, root, attachToRoot, component);
    }

    @NonNull
    public static DevItemNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DevItemNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DevItemNavigationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dev_item_navigation, null, false, component);
    }

    /**
     * Binds a view already inflated from dev_item_navigation instead of inflating a new one.
     */
    public static DevItemNavigationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DevItemNavigationBinding bind(@NonNull View view, @Nullable Object component) {
        return (DevItemNavigationBinding) bind(component, view, R.layout.dev_item_navigation);
    }
}
