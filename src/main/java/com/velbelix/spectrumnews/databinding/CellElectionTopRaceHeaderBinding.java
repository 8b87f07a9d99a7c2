/*
 * Declares the bound views of the cell_election_top_race_header layout as final fields, with the
 * live indicator as a nested binding, keeps the @Bindable view model, and offers inflate and bind
 * factories that each resolve through that layout id. Subclasses fill the fields through the
 * constructor and supply setViewModel, which writes mViewModel.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.TopRaceElectionLayoutViewModel;

public abstract class CellElectionTopRaceHeaderBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout header;
    @NonNull
    public final com.velbelix.spectrumnews.databinding.ElectionLiveIndicatorBinding liveIndicator;
    @NonNull
    public final android.widget.TextView precinctsReporting;
    @NonNull
    public final android.widget.TextView topRaceTitle;
    /**
     * Written by setViewModel in the subclass; getViewModel returns the last value set, which may
     * be null.
     */
    @Bindable
    protected TopRaceElectionLayoutViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register;
     * the view arguments arrive already cast from the mapped binding array.
     */
    protected CellElectionTopRaceHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout header
        , com.velbelix.spectrumnews.databinding.ElectionLiveIndicatorBinding liveIndicator
        , android.widget.TextView precinctsReporting
        , android.widget.TextView topRaceTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.liveIndicator = liveIndicator;
        this.precinctsReporting = precinctsReporting;
        this.topRaceTitle = topRaceTitle;
    }
    public abstract void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.TopRaceElectionLayoutViewModel ViewModel);
    @Nullable
    public com.velbelix.spectrumnews.viewmodel.TopRaceElectionLayoutViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Overloads without a component pass DataBindingUtil.getDefaultComponent() on to the
     * deprecated forms below.
     */
    @NonNull
    public static com.velbelix.spectrumnews.databinding.CellElectionTopRaceHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.velbelix.spectrumnews.databinding.CellElectionTopRaceHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.velbelix.spectrumnews.databinding.CellElectionTopRaceHeaderBinding inflate(
        @NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root,
        boolean attachToRoot,
        @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<CellElectionTopRaceHeaderBinding>inflateInternal(inflater, R.layout.cell_election_top_race_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static com.velbelix.spectrumnews.databinding.CellElectionTopRaceHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned root is not added to any
        // parent.
        return androidx.databinding.ViewDataBinding.<CellElectionTopRaceHeaderBinding>inflateInternal(inflater, R.layout.cell_election_top_race_header, null, false, bindingComponent);
    }
    public static com.velbelix.spectrumnews.databinding.CellElectionTopRaceHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.velbelix.spectrumnews.databinding.CellElectionTopRaceHeaderBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view of this layout and casts the result to this type.
        return (CellElectionTopRaceHeaderBinding)bind(bindingComponent, view, R.layout.cell_election_top_race_header);
    }
}
