/*
 * Declares the two views with ids in the onboarding location layout and one bindable
 * OnboardingViewModel. The setter is abstract for the implementing subclass, and the getter
 * returns the last value set. The static inflate and bind overloads resolve to ViewDataBinding
 * with R.layout.fragment_location; the shorter ones first fill in DataBindingUtil's default
 * component.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.OnboardingViewModel;

/**
 * Holds the views of R.layout.fragment_location, the onboarding step that asks for the location: its button, the privacy text and the OnboardingViewModel.
 */
public abstract class FragmentLocationBinding extends ViewDataBinding {
    @NonNull
    public final Button locationButton;

    @NonNull
    public final TextView privacy;

    @Bindable
    protected OnboardingViewModel mViewModel;

    /**
     * Assigns the two view references once; the subclass supplies them from its mapped slots.
     */
    protected FragmentLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button locationButton,
        TextView privacy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.locationButton = locationButton;
        this.privacy = privacy;
    }

    /**
     * Only declares the contract. The implementing subclass decides whether setting the model
     * schedules a rebind.
     */
    public abstract void setViewModel(@Nullable OnboardingViewModel viewModel);

    @Nullable
    public OnboardingViewModel getViewModel() {
        // Null until setViewModel has been called.
        return mViewModel;
    }

    @NonNull
    public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root is used for layout params and, when attachToRoot is true, as the parent the view is
        // added to.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLocationBinding>inflateInternal(inflater, R.layout.fragment_location, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the root gets no container layout params and is left detached.
        return ViewDataBinding.<FragmentLocationBinding>inflateInternal(inflater, R.layout.fragment_location, null, false, component);
    }

    public static FragmentLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLocationBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing fragment_location tree instead of inflating one, and casts the result
        // to this type.
        return (FragmentLocationBinding)bind(component, view, R.layout.fragment_location);
    }
}
