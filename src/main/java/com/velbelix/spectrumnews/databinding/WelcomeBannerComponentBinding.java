/*
 * Declares the data binding for the welcome_banner_component layout, exposing the dismiss button,
 * icon, title and message views and a BannerSnackbarView, with a WelcomeBannerComponentViewModel
 * as its one bindable variable. setViewModel is abstract, so storing the model and refreshing
 * views depends on the subclass, while getViewModel returns the protected field. The static
 * inflate and bind factories resolve R.layout.welcome_banner_component through the data binding
 * library, and the overloads taking a component are deprecated.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.BannerSnackbarView;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.WelcomeBannerComponentViewModel;

public abstract class WelcomeBannerComponentBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton bannerDismiss;

    @NonNull
    public final ImageView bannerIcon;

    @NonNull
    public final TextView bannerMessage;

    @NonNull
    public final BannerSnackbarView bannerSnackBarView;

    @NonNull
    public final TextView bannerTitle;

    /**
     * Null until setViewModel stores a model; getViewModel returns it as is.
     */
    @Bindable
    protected WelcomeBannerComponentViewModel mViewModel;

    protected WelcomeBannerComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            ImageButton bannerDismiss, ImageView bannerIcon, TextView bannerMessage,
                                            BannerSnackbarView bannerSnackBarView, TextView bannerTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerDismiss = bannerDismiss;
        this.bannerIcon = bannerIcon;
        this.bannerMessage = bannerMessage;
        this.bannerSnackBarView = bannerSnackBarView;
        this.bannerTitle = bannerTitle;
    }

    /**
     * Implementations must assign mViewModel, since getViewModel reads only that field.
     */
    public abstract void setViewModel(@Nullable WelcomeBannerComponentViewModel ViewModel);

    @Nullable
    public WelcomeBannerComponentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static WelcomeBannerComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, avoiding the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WelcomeBannerComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WelcomeBannerComponentBinding>inflateInternal(inflater, R.layout.welcome_banner_component, root, attachToRoot, component);
    }
    @NonNull
    public static WelcomeBannerComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root carries no container layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WelcomeBannerComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WelcomeBannerComponentBinding>inflateInternal(inflater, R.layout.welcome_banner_component, null, false, component);
    }
    @NonNull
    public static WelcomeBannerComponentBinding bind(@NonNull View view) {
        // For a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WelcomeBannerComponentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from welcome_banner_component.
        return (WelcomeBannerComponentBinding)bind(component, view, R.layout.welcome_banner_component);
    }
}
