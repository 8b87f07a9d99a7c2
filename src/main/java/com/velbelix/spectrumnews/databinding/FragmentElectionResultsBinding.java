/*
 * Declares the typed views and the one bindable view model for the election results layout, with
 * static factories that inflate or bind that layout. Each overload without a component delegates
 * to its sibling with DataBindingUtil's default component. The deprecated overloads hand
 * R.layout.fragment_election_results to ViewDataBinding, which creates the concrete subclass. The
 * view model setter is abstract, so the implementing subclass decides what a change triggers.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.ElectionResultsViewModel;

/**
 * Holds the views of R.layout.fragment_election_results: its toolbar, the list of result layouts and the ElectionResultsViewModel.
 */
public abstract class FragmentElectionResultsBinding extends ViewDataBinding {
    @NonNull
    public final MaterialToolbar electionResultsToolbar;

    @NonNull
    public final RecyclerView layoutsRecyclerView;

    @Bindable
    protected ElectionResultsViewModel mViewModel;

    /**
     * Called by the subclass constructor with views already pulled from the mapped binding array.
     * _localFieldCount is the number of observable fields that subclass tracks.
     */
    protected FragmentElectionResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialToolbar electionResultsToolbar,
        RecyclerView layoutsRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.electionResultsToolbar = electionResultsToolbar;
        this.layoutsRecyclerView = layoutsRecyclerView;
    }

    /**
     * Implementations store the model in mViewModel. getViewModel returns whatever was last set,
     * or null before any call.
     */
    public abstract void setViewModel(@Nullable ElectionResultsViewModel viewModel);

    @Nullable
    public ElectionResultsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentElectionResultsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, so a component installed with
        // setDefaultComponent is used here.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentElectionResultsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentElectionResultsBinding>inflateInternal(inflater, R.layout.fragment_election_results, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentElectionResultsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentElectionResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so no container layout params are applied and the caller must
        // attach the root itself.
        return ViewDataBinding.<FragmentElectionResultsBinding>inflateInternal(inflater, R.layout.fragment_election_results, null, false, component);
    }

    public static FragmentElectionResultsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentElectionResultsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view tree already inflated from fragment_election_results instead of inflating a
        // new one.
        return (FragmentElectionResultsBinding)bind(component, view, R.layout.fragment_election_results);
    }
}
