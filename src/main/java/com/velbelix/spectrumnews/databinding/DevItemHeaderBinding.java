/*
 * Abstract binding for a debug list header row that holds one title view and the bindable header
 * descriptor; the generated subclass implements setObj. Every inflate and bind overload uses the
 * dev_item_header layout, and those without a component argument use DataBindingUtil's default
 * component.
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
import com.velbelix.spectrumnews.dev.helper.DebugListHeaderDescriptor;

public abstract class DevItemHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView devHeaderTitle;
    @Bindable
    @Nullable
    protected DebugListHeaderDescriptor mObj;

    protected DevItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull TextView devHeaderTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.devHeaderTitle = devHeaderTitle;
    }

    public abstract void setObj(@Nullable DebugListHeaderDescriptor obj);

    @Nullable
    public DebugListHeaderDescriptor getObj() {
        return this.mObj;
    }

    @NonNull
    public static DevItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Wraps the deprecated overload below with the default component; when attachToRoot is
        // true the new view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DevItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DevItemHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dev_item_header, root, attachToRoot, component);
    }

    @NonNull
    public static DevItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DevItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the returned root itself.
        return (DevItemHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dev_item_header, null, false, component);
    }

    public static DevItemHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DevItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires that view was inflated from dev_item_header.
        return (DevItemHeaderBinding) bind(component, view, R.layout.dev_item_header);
    }
}
