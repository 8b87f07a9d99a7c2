/*
 * Abstract binding for the debug list's environment row. It exposes the header text view and holds
 * the bindable environments descriptor, and the generated subclass implements setObj to write the
 * views. The static inflate and bind overloads all use the dev_item_environment layout. Those
 * without a component argument pass DataBindingUtil's default component.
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
import com.velbelix.spectrumnews.dev.helper.DebugListEnvironmentsDescriptor;

public abstract class DevItemEnvironmentBinding extends ViewDataBinding {

    @NonNull
    public final TextView environmentHeader;

    @Bindable
    @Nullable
    protected DebugListEnvironmentsDescriptor mObj;

    protected DevItemEnvironmentBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull TextView environmentHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.environmentHeader = environmentHeader;
    }

    public abstract void setObj(@Nullable DebugListEnvironmentsDescriptor obj);

    @Nullable
    public DebugListEnvironmentsDescriptor getObj() {
        return this.mObj;
    }

    @NonNull
    public static DevItemEnvironmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload with the default component; the cast there requires
        // that this layout produces this binding type.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DevItemEnvironmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DevItemEnvironmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dev_item_environment, root, attachToRoot, component);
    }

    @NonNull
    public static DevItemEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DevItemEnvironmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a view hierarchy itself.
        return (DevItemEnvironmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dev_item_environment, null, false, component);
    }

    /**
     * Binds a view already inflated from dev_item_environment instead of inflating a new one.
     */
    public static DevItemEnvironmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DevItemEnvironmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (DevItemEnvironmentBinding) bind(component, view, R.layout.dev_item_environment);
    }
}
