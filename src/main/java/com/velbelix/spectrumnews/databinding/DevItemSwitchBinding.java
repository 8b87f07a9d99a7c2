/*
 * Abstract binding for a debug list toggle row. It exposes a title view and a KiteSwitch and holds
 * a bindable handler and switch descriptor, whose setters the generated subclass implements. All
 * inflate and bind overloads use dev_item_switch, and those without a component argument pass
 * DataBindingUtil's default component.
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

import com.lanrofen.kite.KiteSwitch;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.dev.helper.DebugListAdapterHandler;
import com.velbelix.spectrumnews.dev.helper.DebugListSwitchDescriptor;

public abstract class DevItemSwitchBinding extends ViewDataBinding {

    @NonNull
    public final TextView devNavTitle;
    @NonNull
    public final KiteSwitch devToggle;

    @Bindable
    @Nullable
    protected DebugListAdapterHandler mHandler;
    @Bindable
    @Nullable
    protected DebugListSwitchDescriptor mObj;

    protected DevItemSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull TextView devNavTitle, @NonNull KiteSwitch devToggle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.devNavTitle = devNavTitle;
        this.devToggle = devToggle;
    }

    public abstract void setHandler(@Nullable DebugListAdapterHandler handler);

    /**
     * In the other generated subclasses in this package, such setters store the value, set a dirty
     * bit and request a rebind.
     */
    public abstract void setObj(@Nullable DebugListSwitchDescriptor obj);

    @Nullable
    public DebugListSwitchDescriptor getObj() {
        return this.mObj;
    }

    @Nullable
    public DebugListAdapterHandler getHandler() {
        return this.mHandler;
    }

    @NonNull
    public static DevItemSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Calls the deprecated overload below with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DevItemSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DevItemSwitchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dev_item_switch, root, attachToRoot, component);
    }

    @NonNull
    public static DevItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DevItemSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent, so the returned root is not attached to any view hierarchy.
        return (DevItemSwitchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dev_item_switch, null, false, component);
    }

    public static DevItemSwitchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DevItemSwitchBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires that view came from dev_item_switch.
        return (DevItemSwitchBinding) bind(component, view, R.layout.dev_item_switch);
    }
}
