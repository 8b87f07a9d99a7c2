/*
 * Abstract binding for the auth_error layout, with static factories that either inflate that
 * layout or attach to a view that already exists. The overloads without a component argument pass
 * the default data binding component to the deprecated ones, which hand the layout id to
 * ViewDataBinding.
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

public abstract class AuthErrorBinding extends ViewDataBinding {

    /**
     * Holds no view fields or variables; it only passes its arguments on to ViewDataBinding.
     */
    protected AuthErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static AuthErrorBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AuthErrorBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object discard) {
        // attachToRoot decides whether the inflated view is added to root, and root may be null.
        return ViewDataBinding.inflateInternal(inflater, R.layout.auth_error, root, attachToRoot, discard);
    }
    @NonNull
    public static AuthErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AuthErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object discard) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.auth_error, null, false, discard);
    }
    public static AuthErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AuthErrorBinding bind(@NonNull View view, @Nullable Object discard) {
        // The cast assumes the view was inflated from auth_error.
        return (AuthErrorBinding)bind(discard, view, R.layout.auth_error);
    }

}
