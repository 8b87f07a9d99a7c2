/*
 * Gives typed access to the email button layout: an icon image view, a text view, and the profile
 * view model and handler variables whose setters a subclass supplies. The static inflate and bind
 * overloads resolve to the data binding library's inflateInternal or bind with
 * R.layout.email_button. The component defaults to DataBindingUtil's default component when none
 * is given.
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
import com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileHandler;
import com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileViewModel;

public abstract class EmailButtonBinding extends ViewDataBinding {
    @NonNull
    public final ImageView emailIcon;
    @NonNull
    public final TextView emailText;
    /**
     * Written by the subclass setters; the getters below return the last value set, or null before
     * any set.
     */
    @Bindable
    protected PoliticsHubProfileViewModel mViewModel;
    @Bindable
    protected PoliticsHubProfileHandler mHandler;
    /**
     * The subclass passes its local-field count and the two views it located in the inflated
     * layout.
     */
    protected EmailButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView emailIcon, TextView emailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailIcon = emailIcon;
        this.emailText = emailText;
    }
    public abstract void setViewModel(@Nullable PoliticsHubProfileViewModel ViewModel);
    @Nullable
    public PoliticsHubProfileViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setHandler(@Nullable PoliticsHubProfileHandler Handler);
    @Nullable
    public PoliticsHubProfileHandler getHandler() {
        return mHandler;
    }
    @NonNull
    public static EmailButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component on to the deprecated overload that performs
        // the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EmailButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EmailButtonBinding>inflateInternal(inflater, R.layout.email_button, root, attachToRoot, component);
    }
    @NonNull
    public static EmailButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EmailButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<EmailButtonBinding>inflateInternal(inflater, R.layout.email_button, null, false, component);
    }
    @NonNull
    public static EmailButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EmailButtonBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of an email_button layout.
        return (EmailButtonBinding)bind(component, view, R.layout.email_button);
    }
}
