/*
 * Abstract binding for the alert detail layout. It exposes five text views (title, severity,
 * description, start line and end line) and the AlertDetailViewModel that feeds them. Callers
 * inflate or bind through the static methods, which pass R.layout.fragment_alert_details to the
 * data binding library, and then hand over the model with setViewModel. The generated subclass
 * observes the model's data and writes the texts. getViewModel returns whatever was last set,
 * including null.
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
import com.velbelix.spectrumnews.viewmodel.AlertDetailViewModel;

/**
 * Holds the views of R.layout.fragment_alert_details and the AlertDetailViewModel whose alert they show.
 */
public abstract class FragmentAlertDetailsBinding extends ViewDataBinding {
    @NonNull
    public final TextView alertDescriptionTextView;

    /**
     * Shows the start prefix string followed by the effective date and time. The subclass composes
     * this line rather than copying one value.
     */
    @NonNull
    public final TextView alertEffectiveTextView;

    /**
     * Shows the expiry prefix, date and time, composed the same way as the start line.
     */
    @NonNull
    public final TextView alertExpireTextView;

    @NonNull
    public final TextView alertSeverityTextView;

    @NonNull
    public final TextView alertTitleTextView;

    /**
     * setViewModel in the subclass writes this field and requests a rebind. The subclass reads it
     * when rebinding.
     */
    @Bindable
    protected AlertDetailViewModel mViewModel;

    /**
     * _localFieldCount sizes the library's table of observed fields. The subclass passes 7, one
     * slot per LiveData it watches.
     */
    protected FragmentAlertDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView alertDescriptionTextView,
        TextView alertEffectiveTextView,
        TextView alertExpireTextView,
        TextView alertSeverityTextView,
        TextView alertTitleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertDescriptionTextView = alertDescriptionTextView;
        this.alertEffectiveTextView = alertEffectiveTextView;
        this.alertExpireTextView = alertExpireTextView;
        this.alertSeverityTextView = alertSeverityTextView;
        this.alertTitleTextView = alertTitleTextView;
    }

    /**
     * The subclass stores the model and requests a rebind that re-registers its seven LiveData.
     * With null, those registrations are dropped and title, severity and description are emptied.
     * The start and end lines keep their previous text.
     */
    public abstract void setViewModel(@Nullable AlertDetailViewModel viewModel);

    @Nullable
    public AlertDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the layout is added to root. With false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static FragmentAlertDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated form taking an explicit binding component instead of the default.
     */
    @NonNull
    @Deprecated
    public static FragmentAlertDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAlertDetailsBinding>inflateInternal(inflater, R.layout.fragment_alert_details, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent container, so nothing is attached.
     */
    @NonNull
    public static FragmentAlertDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAlertDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentAlertDetailsBinding>inflateInternal(inflater, R.layout.fragment_alert_details, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment_alert_details.
     */
    public static FragmentAlertDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAlertDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAlertDetailsBinding)bind(component, view, R.layout.fragment_alert_details);
    }
}
