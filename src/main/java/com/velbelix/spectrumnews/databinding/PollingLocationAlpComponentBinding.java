/*
 * Declares the polling location component's binding: one non-null TextView and three bindable
 * values, each with an abstract setter and a getter that returns the stored field. Instances come
 * from the static inflate and bind factories, which all resolve to
 * R.layout.polling_location_alp_component. The overloads without a component argument pass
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

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.HomePageHandler;
import com.velbelix.spectrumnews.viewmodel.PoliticsHubElectionLayoutViewModel;

import java.lang.String;

/**
 * Holds the views of R.layout.polling_location_alp_component: the link to the local polling location page (destination), the HomePageHandler it is handed to, and the election's view model.
 */
public abstract class PollingLocationAlpComponentBinding extends ViewDataBinding {
    @NonNull
    public final TextView localPollingLocationTextView;

    /**
     * Protected so subclasses can assign it; getDestination returns null until something does.
     */
    @Bindable
    protected String mDestination;

    @Bindable
    protected HomePageHandler mHandler;

    @Bindable
    protected PoliticsHubElectionLayoutViewModel mViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the text view arrives already cast.
     */
    protected PollingLocationAlpComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView localPollingLocationTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.localPollingLocationTextView = localPollingLocationTextView;
    }

    public abstract void setDestination(@Nullable String destination);

    @Nullable
    public String getDestination() {
        return mDestination;
    }

    public abstract void setHandler(@Nullable HomePageHandler handler);

    @Nullable
    public HomePageHandler getHandler() {
        return mHandler;
    }

    public abstract void setViewModel(@Nullable PoliticsHubElectionLayoutViewModel viewModel);

    @Nullable
    public PoliticsHubElectionLayoutViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PollingLocationAlpComponentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; with attachToRoot false, a non-null root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PollingLocationAlpComponentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated overload with an explicit component; the attaching inflate path ends here.
        return ViewDataBinding.<PollingLocationAlpComponentBinding>inflateInternal(inflater, R.layout.polling_location_alp_component, root, attachToRoot, component);
    }

    @NonNull
    public static PollingLocationAlpComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PollingLocationAlpComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and no attach: the caller must add the returned root to a view hierarchy.
        return ViewDataBinding.<PollingLocationAlpComponentBinding>inflateInternal(inflater, R.layout.polling_location_alp_component, null, false, component);
    }

    public static PollingLocationAlpComponentBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PollingLocationAlpComponentBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts ViewDataBinding's generic result to this type.
        return (PollingLocationAlpComponentBinding)bind(component, view, R.layout.polling_location_alp_component);
    }
}
