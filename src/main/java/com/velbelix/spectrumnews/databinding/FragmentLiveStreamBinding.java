/*
 * Declares the binding type for the fragment_live_stream layout: final fields hold the layout's
 * views and its included layouts' bindings, set once by the constructor. Two @Bindable fields hold
 * a TVChannelViewModel and a StreamViewModel; their setters are abstract, so a subclass decides
 * how a new value triggers rebinding, while the getters return the stored value. The static
 * inflate and bind methods build or attach the binding through ViewDataBinding, using the default
 * binding component unless the deprecated overloads are given one.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.StreamViewModel;
import com.velbelix.spectrumnews.viewmodel.TVChannelViewModel;

public abstract class FragmentLiveStreamBinding extends ViewDataBinding {

    @NonNull
    public final TextView authenticationStatus;

    @NonNull
    public final TextView channelNameTextView;

    @NonNull
    public final ScrollView liveStreamMenuScrollView;

    @NonNull
    public final ConstraintLayout liveTvFragmentContainer;

    @NonNull
    public final ConstraintLayout onNext;

    @NonNull
    public final TextView onNextTitle;

    @NonNull
    public final ConstraintLayout onNow;

    @NonNull
    public final ImageView onNowLogo;

    @NonNull
    public final TextView onNowTitle;

    /**
     * retrievingView, streamError, trialEndTvView and trialReminder hold bindings of included
     * layouts rather than plain views, so their inner views are reached through those bindings.
     */
    @NonNull
    public final RetrievingStateBinding retrievingView;

    @NonNull
    public final Button returnToLocalChannelButton;

    @NonNull
    public final DefaultErrorBinding streamError;

    @NonNull
    public final FragmentContainerView streamFragmentContainer;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TrialEndTvViewBinding trialEndTvView;

    @NonNull
    public final TrialSignInReminderBinding trialReminder;

    @NonNull
    public final ImageView upNextLogo;

    @NonNull
    public final TextView upNextTime;

    @NonNull
    public final TextView upNextTitle;

    @NonNull
    public final Button viewAllChannelsButton;

    /**
     * Stays null until setViewModel is called; the getter returns whatever was last stored here.
     */
    @Bindable
    protected TVChannelViewModel mViewModel;

    @Bindable
    protected StreamViewModel mStreamViewModel;

    /**
     * _localFieldCount is the number of observed fields the implementing class tracks; each view
     * reference is assigned exactly once here.
     */
    protected FragmentLiveStreamBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView authenticationStatus, TextView channelNameTextView, ScrollView liveStreamMenuScrollView,
        ConstraintLayout liveTvFragmentContainer, ConstraintLayout onNext, TextView onNextTitle,
        ConstraintLayout onNow, ImageView onNowLogo, TextView onNowTitle, RetrievingStateBinding retrievingView,
        Button returnToLocalChannelButton, DefaultErrorBinding streamError,
        FragmentContainerView streamFragmentContainer, TextView time, TextView title, MaterialToolbar toolbar,
        TrialEndTvViewBinding trialEndTvView, TrialSignInReminderBinding trialReminder, ImageView upNextLogo,
        TextView upNextTime, TextView upNextTitle, Button viewAllChannelsButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authenticationStatus = authenticationStatus;
        this.channelNameTextView = channelNameTextView;
        this.liveStreamMenuScrollView = liveStreamMenuScrollView;
        this.liveTvFragmentContainer = liveTvFragmentContainer;
        this.onNext = onNext;
        this.onNextTitle = onNextTitle;
        this.onNow = onNow;
        this.onNowLogo = onNowLogo;
        this.onNowTitle = onNowTitle;
        this.retrievingView = retrievingView;
        this.returnToLocalChannelButton = returnToLocalChannelButton;
        this.streamError = streamError;
        this.streamFragmentContainer = streamFragmentContainer;
        this.time = time;
        this.title = title;
        this.toolbar = toolbar;
        this.trialEndTvView = trialEndTvView;
        this.trialReminder = trialReminder;
        this.upNextLogo = upNextLogo;
        this.upNextTime = upNextTime;
        this.upNextTitle = upNextTitle;
        this.viewAllChannelsButton = viewAllChannelsButton;
    }

    /**
     * Implemented by the subclass, which stores the value in mViewModel and applies it to the
     * views.
     */
    public abstract void setViewModel(@Nullable TVChannelViewModel viewModel);

    @Nullable
    public TVChannelViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setStreamViewModel(@Nullable StreamViewModel streamViewModel);

    @Nullable
    public StreamViewModel getStreamViewModel() {
        return mStreamViewModel;
    }

    @NonNull
    public static FragmentLiveStreamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLiveStreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLiveStreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // All inflate overloads end here with fragment_live_stream; root may be null, and
        // attachToRoot decides whether the inflated view is added to it.
        return ViewDataBinding.<FragmentLiveStreamBinding>inflateInternal(inflater, R.layout.fragment_live_stream, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentLiveStreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentLiveStreamBinding>inflateInternal(inflater, R.layout.fragment_live_stream, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment_live_stream instead of inflating a new one.
     */
    public static FragmentLiveStreamBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLiveStreamBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of ViewDataBinding.bind is cast to this type, using the given component.
        return (FragmentLiveStreamBinding)bind(component, view, R.layout.fragment_live_stream);
    }
}
